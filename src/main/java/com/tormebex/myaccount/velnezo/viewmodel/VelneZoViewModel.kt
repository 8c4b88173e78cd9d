/*
 * Turns the screen's incoming events into state reducers for an expandable balance card list and a
 * promotions button. The event flow is split by type and merged back: the two load intents each
 * collect an interactor flow and wrap every value in a reducer, while item-state wrappers become
 * item-state reducers directly. toExternalEvent turns item-state reducers into a StateHolder event
 * and returns null for every other reducer.
 */
package com.tormebex.myaccount.velnezo.viewmodel

import velnezo.VelneZoState
import app.balance2.BalanceCardListReducer
import app.balance2.VelneZoInteractor
import app.balance2.ItemStateReducer
import app.balance2.ItemStateWrapper
import balanceinformationcontract.LoadBalanceCardListIntent
import balanceinformationcontract.LoadViewPromotionsIntent
import app.balance2.StateHolder
import app.balance2.ViewPromotionsButtonReducer
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Event
import event.ExternalEvent
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.myaccount.velnezo.view.balancecardlist.ExpandableBalanceCardListState
import com.tormebex.myaccount.velnezo.view.describedbutton.DescribedButtonState
import com.tormebex.uikit.material.primarybutton.PrimaryButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class VelneZoViewModel(
    private val interactor: VelneZoInteractor,
) : BaseViewModel<Event, VelneZoState>(null) {

    /**
     * These default states also serve as the fallbacks emitted when an interactor flow fails.
     */
    override fun createInitialState(): VelneZoState = VelneZoState(
        balanceCardListState = ExpandableBalanceCardListState(),
        viewPromotionsButtonState = DescribedButtonState(
            buttonState = PrimaryButtonState(),
        )
    )

    override fun toExternalEvent(state: StateReducer<VelneZoState>): ExternalEvent? = when (state) {
        is ItemStateReducer -> StateHolder.StateHolderImpl(state.itemState)
        else -> null
    }

    override fun process(intents: Flow<Event>) = with(intents) { merge(
            filterIsInstance<LoadBalanceCardListIntent>().flatMapConcat {
                // flatMapConcat collects one interactor flow at a time, so a repeated load intent
                // waits until the previous flow completes.
                interactor.velneZo()
                        .map { BalanceCardListReducer(it) }
                        .catch {
                            // Catching here ends only this inner flow with an empty list state, so
                            // the merged flow keeps handling later intents.
                            emit(
                                BalanceCardListReducer(
                                    ExpandableBalanceCardListState()
                                )
                            )
                        }
            },
            filterIsInstance<LoadViewPromotionsIntent>().flatMapConcat {
                // Same pattern: a failure yields the default button state.
                interactor.promotionsButton()
                    .map { ViewPromotionsButtonReducer(it) }
                    .catch { emit(ViewPromotionsButtonReducer(DescribedButtonState(buttonState = PrimaryButtonState()))) }
            },
            filterIsInstance<ItemStateWrapper>().map {
                // Needs no interactor call; the wrapped item state is passed straight into the
                // reducer.
                ItemStateReducer(it.itemState)
            }
        ) }
}
