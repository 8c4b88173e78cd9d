/*
 * Runs a one-way state loop: processIntent pushes intents into a shared flow, the subclass's
 * process maps them to reducers, and each reducer is folded onto the previous state into
 * mutableState, which state exposes. Each reducer can also yield a one-off effect and an external
 * event, emitted on separate flows.
 */
package com.tormebex.core.arch

import androidx.lifecycle.ViewModel
import com.tormebex.core.arch.Intent2 as ExternalEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn

abstract class BaseViewModel<VI : Event, VS : ViewState>(
    val initialState: VS? = null
) : ViewModel() {

    /**
     * Evaluated on first access during base construction; createInitialState is called only when
     * initialState is null.
     */
    private val initial by lazy { initialState ?: createInitialState() }

    private val intents = MutableSharedFlow<VI>()

    /**
     * With no replay, an effect reaches only collectors subscribed when it is emitted.
     */
    private val singleEvents = MutableSharedFlow<Effect>()
    val singleEventsFlow: SharedFlow<Effect> = singleEvents

    private val externalEvents = MutableSharedFlow<ExternalEvent>()
    val externalEventsFlow: SharedFlow<ExternalEvent> = externalEvents

    abstract fun createInitialState(): VS

    open fun toExternalEvent(state: StateReducer<VS>): ExternalEvent? = null

    open fun singleEventFor(state: StateReducer<VS>): Effect? = null

    private val mutableState: MutableStateFlow<VS> = MutableStateFlow(initial)
    /**
     * Upstream collection stops five seconds after the last subscriber leaves.
     */
    val state: StateFlow<VS> = mutableState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = initial
        )

    /**
     * process is also called from this base constructor. The unlimited buffer keeps every
     * pending intent, so intents sent faster than they are processed wait their turn in order.
     */
    init {
        // Each reducer may emit side events, then is folded into the current state.
        process(intents.buffer(Channel.UNLIMITED))
            .onEach { singleEventFor(it)?.let { viewModelScope.launch { singleEvents.emit(it) } } }
            .onEach { toExternalEvent(it)?.let { viewModelScope.launch { externalEvents.emit(it) } } }
            .runningFold(
                initial,
                { previous, state ->
                    state.reduce(previous)
                }
            )
            .onEach {
                // runningFold emits initial first; with reducers r1 and r2, the values are S0,
                // r1.reduce(S0) = S1, then r2.reduce(S1) = S2.
                this.mutableState.value = it
            }
            .launchIn(viewModelScope)
    }

    abstract fun process(intents: Flow<VI>): Flow<StateReducer<VS>>

    /**
     * Emits asynchronously in viewModelScope, so the returned Job completes after the intent is
     * queued, not after it is reduced.
     */
    fun processIntent(intent: VI): Job = viewModelScope.launch {
        intents.emit(intent)
    }
}
