package playback

/**
 * Told by the media player how playback of a stream URL goes.
 */
interface PlaybackCallback {
    fun play(streamUrl: String)

    fun markLoading(streamUrl: String)

    fun markStopped(streamUrl: String)

    fun onError(uri: String)
}
