/*
 * Walks the set from its head, following each element's next link, and stops after as many
 * elements as the map holds; an element that can no longer be found throws
 * ConcurrentModificationException.
 */
package persistent

import app.pairs.PersistentHashMap
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class PersistentHashSetIterator<E>(map: PersistentHashMap<E, SetLinks>, var next: Any?) : Iterator<E> {

    val map: Map<E, SetLinks> = map

    var index = 0

    override fun hasNext(): Boolean = index < map.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val next = next as E
        index++
        val links = map[next] ?: throw ConcurrentModificationException("Hash code of an element ($next) has changed after it was added to the persistent set.")
        this.next = links.last
        return next
    }
}
