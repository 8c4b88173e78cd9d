/*
 * Walks an IndexedCollection front to back by position, rereading its size on every hasNext check.
 */
package collections

class IndexedIterator<out T>(private val collection: IndexedCollection<T>) : Iterator<T> {
	private var index = 0

	override fun hasNext(): Boolean {
		return index < collection.size
	}

	override fun next(): T {
		val result = collection[index]
		index++
		return result
	}
}
