/*
 * Turns incoming events into state reducers and derives one-off effects from some of the reduced
 * changes. process splits the event flow by event type, maps each kind to a reducer either inline
 * or through a mapper, and merges everything into one reducer stream. singleEventFor then reads
 * the current state to produce follow-up effects for visibility changes and action clicks.
 * historicalViewState folds the state flow so that consumers see each state alongside its
 * predecessor.
 */
package com.tormebex.peltedor.presentation.viewmodel

import stories.StorylyAnalytics as PeltedorAnalytics
import androidx.lifecycle.viewModelScope
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Effect
import com.tormebex.core.arch.Event
import com.tormebex.core.arch.StateReducer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.launch
import deeplink.StoryDeeplinkProvider
import storylyprovider.UserLoggedInFlowProvider
import app.peltedor.HistoricalState
import app.stories.ChangePeltedorLoadingState
import app.stories.ChangePeltedorStoriesType
import app.stories.PeltedorActionClicked as PeltedorUriClicked
import app.stories.PeltedorActionReducer
import app.stories.PeltedorDismissed
import app.stories.PeltedorEvent
import app.stories.PeltedorLoadingStateReducer
import app.stories.PeltedorReady
import app.stories.PeltedorVisibility
import app.stories.RequestOpenStory
import app.stories.ViewVisibility
import app.stories.ViewVisibilityChangedReducer
import app.stories.VisibilityChangedReducer
import app.peltedor.PeltedorState
import com.tormebex.sports.android.peltedor.LoginTokenProvider
import storylyprovider.OverlayVisibilityFlowProvider
import storylyprovider.StoriesAllowedUrlFlowProvider
import storylyprovider.StoriesSegmentFlowProvider

/**
 * The base class is constructed with null as its only argument.
 */
internal class PeltedorViewModel(
    val userLoggedInFlowProvider: UserLoggedInFlowProvider,
    val storiesAllowedUrlProvider: StoriesAllowedUrlFlowProvider,
    val accountIdProvider: LoginTokenProvider,
    val storyDeeplinkProvider: StoryDeeplinkProvider,
    val peltedorAnalytics: PeltedorAnalytics,
) : BaseViewModel<Event, PeltedorState>(null) {

    /**
     * This is not set by the constructor, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storiesSegmentFlowProvider: StoriesSegmentFlowProvider

    /**
     * Like the segment provider, this must be assigned before anything reads it.
     */
    lateinit var overlayVisibilityFlowProvider: OverlayVisibilityFlowProvider

    /**
     * Set by observeVisibility to the coroutine it launches in viewModelScope, so that coroutine
     * is cancelled when the view model is cleared.
     */
    var visibilityJob: Job? = null
    var storyJob: Job? = null

    // Each emitted state paired with the state emitted before it.
    val historicalViewState: Flow<HistoricalState<PeltedorState>?> =
        state.runningFold(null as HistoricalState<PeltedorState>?) { history, state ->
            historicalViewState(history, state)
        }

    override fun createInitialState(): PeltedorState = PeltedorState()

    // Turns a reduced state change into the intent that follows it.
    override fun singleEventFor(state: StateReducer<PeltedorState>): Effect? {
        // Reads whatever state the flow holds when the intent is built.
        val value = this.state.value
        // The canBeShown passed along comes from state.value, not from the reducer, while the uri
        // is taken from the reducer itself; a loading-state or visibility reducer falls to else
        // and yields no effect.
        return when (state) {
            is ViewVisibilityChangedReducer -> PeltedorEvent.OnAfterViewVisibilityChanged(value.canBeShown)
            is PeltedorActionReducer -> PeltedorEvent.OnPeltedorActionClicked(state.uri)
            else -> null
        }
    }

    /**
     * Each filterIsInstance call is a separate collector, so intents is collected once per branch,
     * eight times in all.
     */
    override fun process(intents: Flow<Event>): Flow<StateReducer<PeltedorState>> {
        val loadingState = intents.filterIsInstance<ChangePeltedorLoadingState>().map {
            PeltedorLoadingStateReducer(it.peltedorLoadingState)
        }
        val peltedorVisibility = intents.filterIsInstance<PeltedorVisibility>().map {
            VisibilityChangedReducer(it.canBeShown)
        }
        // merge collects all branches concurrently, so reducers come out in the order their events
        // arrive, not in argument order.
        return merge(
            peltedorVisibility,
            loadingState,
            ViewVisibilityChangedMapper(intents.filterIsInstance<ViewVisibility>()),
            PeltedorStoriesTypeMapper(intents.filterIsInstance<ChangePeltedorStoriesType>()),
            PeltedorUriClickedMapper(intents.filterIsInstance<PeltedorUriClicked>()),
            PeltedorReadyMapper(intents.filterIsInstance<PeltedorReady>(), this),
            PeltedorDismissedMapper(intents.filterIsInstance<PeltedorDismissed>()),
            RequestOpenStoryMapper(intents.filterIsInstance<RequestOpenStory>()),
        )
    }

    /**
     * Shows stories only when the user is logged in, the page allows them, it has a segment and no
     * overlay covers it (observeVisibilityFlows).
     */
    fun observeVisibility() {
        // Launched in viewModelScope so that observeVisibilityFlows runs asynchronously, with the
        // job kept in visibilityJob.
        visibilityJob = viewModelScope.launch { observeVisibilityFlows() }
    }
}
