/*
 * Events for a list item's lifecycle: idle, loading, refreshing or dismissed, or carrying either a
 * loaded navigable action or an updated image-list item state.
 */
package presentation

import com.tormebex.core.arch.Event
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import navigation2.NavigableAction

sealed interface ItemAction : Event {

    class ItemLoaded(val itemState: NavigableAction) : ItemAction

    object Idle : ItemAction

    object Loading : ItemAction

    object Refreshing : ItemAction

    object Dismissed : ItemAction

    class ItemUpdated(val itemState: ImageListItemState) : ItemAction
}
