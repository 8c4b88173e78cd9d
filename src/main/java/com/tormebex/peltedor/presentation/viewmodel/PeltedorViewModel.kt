package com.tormebex.peltedor.presentation.viewmodel

import analytics.PeltedorAnalytics
import androidx.lifecycle.viewModelScope
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Intent
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.peltedor.domain.provider.StringProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.launch
import providers.StoryDeeplinkProvider
import providers.UserLoggedInFlowProvider
import app.state.StateSource
import app.stories.ChangePeltedorLoadingState
import app.stories.ChangePeltedorStoriesType
import stories.StoryUrlUpdatedReducer
import app.stories.PeltedorActionReducer
import stories.StorylyCanBeShownReducer
import stories.StorylyEvent
import stories.StorylyEventReducer
import stories.StorylyIntent
import stories.StorylyLoadingStateReducer
import stories.StorylyStoriesTypeReducer
import app.stories.PeltedorVisibility
import stories.StorylyVisibilityReducer
import app.stories.ViewVisibility
import app.stories.ViewVisibilityChangedReducer
import app.peltedor.PeltedorState

internal class PeltedorViewModel(
    val userLoggedInFlowProvider: UserLoggedInFlowProvider,
    val storiesAllowedUrlProvider: StateSource<Boolean>,
    val accountIdProvider: StringProvider,
    val storyDeeplinkProvider: StoryDeeplinkProvider,
    val peltedorAnalytics: PeltedorAnalytics,
) : BaseViewModel(null) {

    /**
     * Must be assigned before first read, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storyUrlState: StateSource<String>

    lateinit var visibilityState: StateSource<Boolean>

    var visibilityJob: Job? = null
    var storyJob: Job? = null

    // Each emitted state paired with the state emitted before it.
    val historicalViewState = stateFlow.runningFold(null as Pair<ViewState?, ViewState>?) { history, state ->
        history?.second to state
    }

    override fun initialState(): ViewState = PeltedorState()

    // Turns a reduced state change into the intent that follows it.
    override fun intentFor(state: StateReducer): Intent? {
        // Reads whatever state the flow holds when the intent is built, so a non-PeltedorState here
        // fails the cast.
        val value = stateFlow.value as PeltedorState
        // Visibility changes and story actions trigger a follow-up intent; any other reducer ends
        // the chain.
        return when (state) {
            is ViewVisibilityChangedReducer -> StorylyIntent.OnAfterViewVisibilityChanged(value.canBeShown)
            is PeltedorActionReducer -> StorylyIntent.OnPeltedorActionClicked(state.uri)
            else -> null
        }
    }

    override fun Flow<Intent>.handleIntent(): Flow<StateReducer> {
        val loadingState = filterIsInstance<ChangePeltedorLoadingState>().map {
            StorylyLoadingStateReducer(it.loadingStatus)
        }
        val viewVisibility = filterIsInstance<ViewVisibility>().map {
            ViewVisibilityChangedReducer(it.visibility)
        }
        val storiesType = filterIsInstance<ChangePeltedorStoriesType>().map {
            StorylyStoriesTypeReducer(it.type)
        }
        val peltedorEvent = filterIsInstance<StorylyEvent>().map {
            StorylyEventReducer(it)
        }
        val peltedorVisibility = filterIsInstance<PeltedorVisibility>().map {
            StorylyVisibilityReducer(it.visibility)
        }
        val afterViewVisibilityChanged = filterIsInstance<StorylyIntent.OnAfterViewVisibilityChanged>().map {
            StorylyCanBeShownReducer(it.isVisible)
        }
        // The raw URL is resolved through storyDeeplinkProvider before reduction, and the
        // resulting PeltedorActionReducer then yields an OnPeltedorActionClicked intent.
        val storyUrlClicked = filterIsInstance<OnPeltedorStoryUrlClicked>().map {
            PeltedorActionReducer(storyDeeplinkProvider.get(it.url))
        }
        // merge keeps no order between the branches, so reducers from different intent types may
        // arrive interleaved.
        return merge(
            peltedorVisibility,
            loadingState,
            viewVisibility,
            storiesType,
            peltedorEvent,
            afterViewVisibilityChanged,
            storyUrlClicked,
            filterIsInstance<OnUpdateStoryUrl>().map {
                StoryUrlUpdatedReducer(it.deepLink)
            },
        )
    }

    /**
     * Shows stories only when the user is logged in and stories are allowed, and re-dispatches
     * every combined value as a PeltedorVisibility intent.
     */
    fun observeVisibilityFlows() {
        visibilityJob = viewModelScope.launch {
            // combine waits until both sources have emitted once, so nothing is dispatched before
            // then.
            combine(
                userLoggedInFlowProvider.observe(),
                storiesAllowedUrlProvider.observe(),
            ) { isLoggedIn, isStoriesAllowed ->
                isLoggedIn && isStoriesAllowed
            }.collect { canBeShown ->
                processIntent(PeltedorVisibility(canBeShown))
            }
        }
    }
}
