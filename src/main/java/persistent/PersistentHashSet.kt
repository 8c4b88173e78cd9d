/*
 * Keeps an insertion-ordered set that is never changed in place: every add or remove returns a new
 * set. Each element maps to SetLinks holding its previous element in first and its next in last,
 * with EmptyMarker where there is none, and the set's own first and last hold the head and tail.
 * The iterator walks these links from the head.
 */
package persistent

import app.markers.EmptyMarker
import app.pairs.PersistentHashMap

class PersistentHashSet<E>(
    val first: Any?,
    val last: Any?,
    val map: PersistentHashMap<E, SetLinks>
) : AbstractSet<E>(), app.persistent.PersistentHashSet<E> {

    companion object {
        @Suppress("UNCHECKED_CAST")
        val EMPTY = PersistentHashSet<Any?>(
            EmptyMarker,
            EmptyMarker,
            PersistentHashMap.EMPTY as PersistentHashMap<Any?, SetLinks>
        )
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override val size: Int get() = map.size

    override fun iterator(): Iterator<E> = PersistentHashSetIterator(map, first)

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentHashSet<E> {
        val links = map[element] ?: return this
        var newMap = map
        // A null element is looked up under hash 0.
        val hash = element?.hashCode() ?: 0
        val node = map.node
        val newNode = node.remove(hash, 0, element)
        if (node !== newNode) {
            newMap = if (newNode == null) {
                PersistentHashMap.EMPTY as PersistentHashMap<E, SetLinks>
            } else {
                PersistentHashMap(newNode, map.size - 1)
            }
        }
        // Unlink the removed element from its neighbours.
        val oldFirst = links.first
        val oldLast = links.last
        if (oldFirst !== EmptyMarker) {
            val previousKey = oldFirst as E
            val previousLinks = newMap[previousKey]!!
            newMap = newMap.put(previousKey, SetLinks(previousLinks.first, oldLast))
        }
        if (oldLast !== EmptyMarker) {
            val nextKey = oldLast as E
            val nextLinks = newMap[nextKey]!!
            newMap = newMap.put(nextKey, SetLinks(oldFirst, nextLinks.last))
        }
        // Removing the head makes its successor the head: from a, b, c, removing a relinks b with
        // no predecessor and b becomes first. Removing the only element leaves EmptyMarker at both
        // ends.
        val newFirst = if (oldFirst === EmptyMarker) oldLast else first
        val newLast = if (oldLast === EmptyMarker) oldFirst else last
        return PersistentHashSet(newFirst, newLast, newMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): PersistentHashSet<E> {
        if (map.containsKey(element)) return this
        if (isEmpty()) {
            val newMap = map.put(element, SetLinks())
            return PersistentHashSet(element, element, newMap)
        }
        // A non-empty set has a real element as last, so the old tail gets element as its next and
        // element is added with no successor.
        val lastKey = last as E
        val lastLinks = map[lastKey]!!
        val newMap = map
            .put(lastKey, SetLinks(lastLinks.first, element))
            .put(element, SetLinks(lastKey, EmptyMarker))
        return PersistentHashSet(first, element, newMap)
    }
}
