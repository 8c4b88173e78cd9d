package app.balance2

import actionable.ActionableItem
import com.tormebex.core.arch.Event
import com.tormebex.core.arch.StateReducer
import com.tormebex.myaccount.velnezo.view.balancecardlist.ExpandableBalanceCardListState
import com.tormebex.myaccount.velnezo.view.describedbutton.DescribedButtonState
import event.ExternalEvent
import navigation2.NavigableState
import velnezo.VelneZoState

/** An item of the balance information screen was tapped; its action goes to the host. */
class ItemStateWrapper(val itemState: ActionableItem) : Event

/** Sets the balance card groups. */
class BalanceCardListReducer(private val list: ExpandableBalanceCardListState) : StateReducer<VelneZoState> {
    override fun reduce(newState: VelneZoState) = newState.copy(balanceCardListState = list)
}

/** Sets the promotions button and its description. */
class ViewPromotionsButtonReducer(private val button: DescribedButtonState) : StateReducer<VelneZoState> {
    override fun reduce(newState: VelneZoState) = newState.copy(viewPromotionsButtonState = button)
}

/** A tapped item: the state stays, the view model hands the item's action out. */
class ItemStateReducer(val itemState: ActionableItem) : StateReducer<VelneZoState> {
    override fun reduce(newState: VelneZoState) = newState
}

/** What the balance information content hands out: a tapped item. */
sealed interface StateHolder : ExternalEvent {
    class StateHolderImpl(override val state: ActionableItem) : StateHolder
}

/** What the balance information screen hands to its host: the toolbar's back, or a tapped item. */
sealed interface StateSource : ExternalEvent {
    class BalanceStateSource(override val state: NavigableState) : StateSource
    class ItemStateSource(override val state: ActionableItem) : StateSource
}
