package app.streams

/**
 * Stations by key, stepping to the one before or after a station.
 */
interface RadioPlaylist<K, V> {
    fun previous(item: V): V?

    fun next(item: V): V?

    operator fun get(key: K): V?
}
