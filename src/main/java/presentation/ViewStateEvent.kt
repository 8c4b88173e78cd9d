/*
 * External events carrying one of three state kinds (navigable, navigable content or image-list
 * item), each through the state property overridden from ExternalEvent.
 */
package presentation

import app.myaccount.NavigableContentState
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import navigation2.NavigableState
import event.ExternalEvent

sealed interface ViewStateEvent : ExternalEvent {

    class ProfileViewState (
        override val state: NavigableState
    ): ViewStateEvent

    class ItemViewState (
        override val state: NavigableContentState
    ): ViewStateEvent

    class ListViewState (
        override val state: ImageListItemState
    ): ViewStateEvent
}
