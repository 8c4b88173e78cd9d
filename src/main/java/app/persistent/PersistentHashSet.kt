/*
 * Extends PersistentSet with applyChange and remove, each returning a PersistentHashSetImpl.
 */
package app.persistent

import androidx.compose.runtime.Recomposer
import persistent.PersistentHashSetImpl

internal interface PersistentHashSet<E> : PersistentSet<E>  {
    fun applyChange(change: Recomposer.c_2<E>): PersistentHashSetImpl<E>

    fun remove(element: E): PersistentHashSetImpl<E>
}
