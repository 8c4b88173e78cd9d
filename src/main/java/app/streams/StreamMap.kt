/*
 * Keeps radio stations in a TreeMap sorted by stream URL and steps through them in that order,
 * wrapping from last to first and back.
 */
package app.streams

import app.radio2.RadioStation
import java.util.TreeMap

class StreamMap(entries: List<RadioStation>) : RadioPlaylist<String, RadioStation> {

    private val entriesByKey = TreeMap<String, RadioStation>().apply {
        entries.forEach { station -> put(station.streamUrl, station) }
    }

    override fun previous(item: RadioStation): RadioStation? {
        // Wraps around at both ends; on an empty playlist, lastKey and firstKey throw
        // NoSuchElementException.
        val key = entriesByKey.lowerKey(item.streamUrl) ?: entriesByKey.lastKey()
        return entriesByKey[key]
    }

    override fun next(item: RadioStation): RadioStation? {
        val key = entriesByKey.higherKey(item.streamUrl) ?: entriesByKey.firstKey()
        return entriesByKey[key]
    }

    override operator fun get(key: String) = entriesByKey[key]
}
