/*
 * Declares a list whose edit operations each return a PersistentVector, plus builder() for a
 * PersistentVectorBuilder; @UnsafeVariance lets the covariant E appear as a parameter type, which
 * Kotlin otherwise rejects for an out type parameter.
 */
package app.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder

internal interface PersistentVector<out E> : PersistentList<E> {
    fun add(element: @UnsafeVariance E): PersistentVector<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>

    public fun set(index: Int, element: @UnsafeVariance E): PersistentVector<E>

    fun removeAt(index: Int): PersistentVector<E>

    fun filter(predicate: (E) -> Boolean): PersistentVector<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>

    public fun add(index: Int, element: @UnsafeVariance E): PersistentVector<E>

    fun remove(element: @UnsafeVariance E): PersistentVector<E>

    public fun builder(): PersistentVectorBuilder<@UnsafeVariance E>
}
