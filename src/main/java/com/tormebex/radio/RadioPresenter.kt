/*
 * Drives a MediaController from dispatched actions and audio-focus events, storing a stream URL
 * and an enabled flag in a preference entry and publishing RadioStatus values to an observable.
 * dispatch(PLAY) requests focus before it loads and remembers the URL, and a later focus gain
 * replays that URL; focus losses stop playback. The player's callbacks report playing, loading and
 * stopped states and errors, and errors retry the load up to maxRetries. The init block registers
 * this object as the player's callback.
 */
package com.tormebex.radio

import audio.focus.AudioFocusController as AudioFocusChangeManager
import audio.focus.AudioFocusController
import audio.focus.AudioFocusListener
import com.tormebex.radio.model.RadioAction
import app.tasks2.Callbacks
import observable.Observable
import observable.ObservableValue
import playback.PlaybackCallback
import app.media.MediaController
import app.streams.RadioPlaylist
import app.preferences2.PreferenceEntry
import app.preferences2.RadioPreferenceStore
import app.radio2.RadioStation

class RadioManager(
    audioFocusManager: AudioFocusChangeManager,
    val radioPlayer: MediaController,
    val notification: Callbacks<RadioStation>,
    private val playlist: RadioPlaylist<String, RadioStation>,
    radioStatusObservable: ObservableValue<RadioStatus>,
    private val maxRetries: Int,
    radioRepository: RadioPreferenceStore,
) : PlaybackCallback, AudioFocusListener {
    val audioFocusManager: AudioFocusController
    val radioStatusObservable: Observable<RadioStatus>
    val radioRepository: PreferenceEntry
    /**
     * Set only after focus is granted and loading starts, and cleared on STOP or when retries run
     * out, so onGain resumes nothing after either of those.
     */
    private var currentUri: String? = null
    /**
     * Counts errors since the last play callback: with maxRetries 2, two errors reload the URL and
     * the third stops the player.
     */
    private var retryCount = 0

    init {
        this.audioFocusManager = audioFocusManager
        this.radioStatusObservable = radioStatusObservable
        this.radioRepository = radioRepository
        radioPlayer.setCallback(this)
    }

    override fun onTransientLoss() {
        // Passes false to keep focus, and currentUri stays set, so a later onGain can reload the
        // same stream.
        stopPlayback(false)
    }

    override fun play(streamUrl: String) {
        radioRepository.setKey(streamUrl)
        radioRepository.setEnabled(true)
        retryCount = 0
        radioStatusObservable.setValue(RadioStatus(RadioStatus.State.PLAYING, streamUrl))
    }

    override fun onGain() {
        val uri = currentUri
        if (uri != null) {
            dispatch(RadioAction.PLAY, uri)
        }
    }

    override fun markStopped(streamUrl: String) {
        radioStatusObservable.setValue(RadioStatus(RadioStatus.State.STOPPED, streamUrl))
    }

    override fun markLoading(streamUrl: String) {
        radioStatusObservable.setValue(RadioStatus(RadioStatus.State.LOADING, streamUrl))
    }

    fun dispatch(radioAction: RadioAction, streamUrl: String) {
        when (radioAction) {
            RadioAction.PLAY -> {
                // Denied focus returns before anything is loaded and before the notification
                // below.
                if (!audioFocusManager.requestFocus(this)) {
                    return
                }
                radioPlayer.loadUrl(streamUrl)
                currentUri = streamUrl
            }
            RadioAction.STOP -> {
                stopPlayback(true)
                currentUri = null
            }
            else -> {}
        }
        // Runs for STOP and for a granted PLAY; the lookup may give null, which is passed on as
        // is.
        val radioStation: RadioStation? = playlist.get(streamUrl)
        notification.onResult(radioStation)
    }

    /**
     * Stores the current URL with the enabled flag off before stopping the player; only full stops
     * give up focus.
     */
    fun stopPlayback(abandonFocus: Boolean) {
        val streamUrl = currentUri ?: ""
        radioRepository.setKey(streamUrl)
        radioRepository.setEnabled(false)
        radioPlayer.stop()
        if (abandonFocus) {
            audioFocusManager.abandonFocus()
        }
    }

    override fun setDucked(ducking: Boolean) {
        val volume = if (ducking) .15f else 1f
        radioPlayer.setSpeed(volume)
    }

    override fun onLoss() {
        stopPlayback(true)
    }

    override fun onError(uri: String) {
        if (retryCount < maxRetries) {
            retryCount += 1
            radioPlayer.loadUrl(uri)
        } else {
            radioPlayer.stop()
            currentUri = null
        }
    }
}
