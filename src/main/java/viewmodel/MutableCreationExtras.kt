/*
 * Copies another CreationExtras' entries at construction, then lets keys be read and written
 * through the extras map.
 */
package viewmodel

internal class MutableCreationExtras(
	initialExtras: CreationExtras = Empty,
) : CreationExtras() {
	init {
		extras.putAll(initialExtras.extras)
	}

	@Suppress("UNCHECKED_CAST")
	override fun <T : Any?> get(key: Key<T>): T? {
		return extras[key] as T?
	}

	fun <T : Any?> put(key: Key<T>, value: T) {
		extras[key] = value
	}
}
