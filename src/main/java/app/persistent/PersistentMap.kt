/*
 * Read-only map that can also supply a PersistentHashMapBuilder.
 */
package app.persistent

import app.pairs.PersistentHashMapBuilder

internal interface PersistentMap<K, out V> : Map<K, V> {
    public fun builder(): PersistentHashMapBuilder<K, @UnsafeVariance V>
}
