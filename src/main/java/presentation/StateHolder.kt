/*
 * External events wrapping either a navigable content state or an image-list item state, each
 * exposed through the overridden state property.
 */
package presentation

import app.myaccount.NavigableContentState
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import event.ExternalEvent

sealed interface StateHolder : ExternalEvent{

    class ReadyState (
        override val state: NavigableContentState
    ): StateHolder

    class ItemState (
        override val state: ImageListItemState
    ): StateHolder
}
