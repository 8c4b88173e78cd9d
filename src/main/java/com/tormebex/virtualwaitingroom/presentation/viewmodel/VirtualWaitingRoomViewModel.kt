/*
 * Turns waiting-room intents into view reducers by observing a stream of queue events. Each event
 * becomes either a view showing the queue number or a menu view that carries an action to open
 * Home. singleEventFor then turns that menu view into a one-time PerformAction effect.
 */
package com.tormebex.virtualwaitingroom.presentation.viewmodel

import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.Effect
import com.tormebex.util.model.ExposedAction
import com.tormebex.virtualwaitingroom.data.model.QueueEvent
import com.tormebex.virtualwaitingroom.data.usecase.QueueCheckUseCase
import com.tormebex.virtualwaitingroom.data.usecase.QueueStateUseCase as QueueStateObserver
import contract.AccountMenuView
import contract.AccountView
import contract.ExternalEvent
import contract.VirtualWaitingRoomIntent
import home.OpenHomeActionFactory
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import provider.ActionProvider
import state.WaitingRoomViewState
import app.navigation.target.NavigationTarget as OpenInHomeTarget

internal class VirtualWaitingRoomViewModel internal constructor(
    queueCheckerUseCase: QueueCheckUseCase,
    openInHomeActionFactory: OpenHomeActionFactory,
) : BaseViewModel<VirtualWaitingRoomIntent, WaitingRoomViewState>(null) {

    /**
     * Stored under the QueueStateUseCase type, so the constructor argument has to be a subtype of
     * it, and only observeState is used.
     */
    private val queueCheckerUseCase: QueueStateObserver = queueCheckerUseCase
    /**
     * Used only to build the action that opens the Home target.
     */
    private val openInHomeActionFactory: ActionProvider<OpenInHomeTarget, ExposedAction> = openInHomeActionFactory

    /**
     * The queue number starts as null until the first QueueNumberUpdated event arrives.
     */
    override fun createInitialState(): WaitingRoomViewState {
        return WaitingRoomViewState(null)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun process(intents: Flow<VirtualWaitingRoomIntent>): Flow<StateReducer<WaitingRoomViewState>> {
        // Each new VirtualWaitingRoomIntent cancels the previous observation and starts a fresh one.
        // The state's own content is never read.
        val queueCheckingFlow = intents.filterIsInstance<VirtualWaitingRoomIntent>().flatMapLatest {
            // Every event other than QueueNumberUpdated, whatever its type, sends the user to Home
            // through the menu view.
            queueCheckerUseCase.observeState().map { event ->
                when (event) {
                    is QueueEvent.QueueNumberUpdated -> AccountView(event.queueNumber)
                    else -> AccountMenuView(openInHomeActionFactory.create(OpenInHomeTarget.Home))
                }
            }
        }
        return queueCheckingFlow
    }

    /**
     * Only menu views produce an effect, which runs the attached action once; queue-number updates
     * produce none.
     */
    override fun singleEventFor(state: StateReducer<WaitingRoomViewState>): Effect? = when (state) {
        is AccountMenuView -> ExternalEvent.PerformAction(state.action)
        else -> null
    }
}
