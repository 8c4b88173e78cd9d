/*
 * Defines a read-only list type and a sublist view that reads through to its source by an index
 * offset.
 */
package app.persistent

import ranges.RangeChecks

internal interface PersistentList<out E> : List<E> {

    internal class PersistentSubList<E>(
        private val source: PersistentList<E>,
        private val offset: Int,
        toIndex: Int
    ) : AbstractList<E>(), PersistentList<E> {
        private val _size: Int

        init {
            // Rejects a range outside the source before the size is stored, so the index check in
            // get keeps offset + index below toIndex.
            RangeChecks.checkRangeIndexes(offset, toIndex, source.size)
            _size = toIndex - offset
        }

        override val size: Int get() = _size

        override fun get(index: Int): E {
            RangeChecks.checkElementIndex(index, _size)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            RangeChecks.checkRangeIndexes(fromIndex, toIndex, _size)
            // Nested ranges map onto the same source: sublist (2, 8) followed by subList(1, 3)
            // gives offset 3 and toIndex 5.
            return PersistentSubList(source, offset + fromIndex, offset + toIndex)
        }
    }
}
