/*
 * Hosts a PeltedorView inside a FrameLayout, turns the view's listener callbacks into
 * PeltedorViewModel intents and analytics calls, and applies the view model's state back to the
 * view. bind must run first. It gets or creates the view model from the view tree's
 * ViewModelStoreOwner, builds the PeltedorInit configuration, and adds the child view. On each
 * attach after bind, two coroutines start on a main-thread scope. One turns historical view state
 * into visibility, labels, the custom parameter and story opening. The other passes PeltedorEvent
 * single events to the callback given to bind. Detaching cancels both coroutines.
 */
package com.tormebex.peltedor.presentation.view

import android.content.Context
import android.net.UrlQuerySanitizer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fentavio.peltedor.PlayMode
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.config.styling.bar.PeltedorBarStyling
import com.fentavio.peltedor.config.styling.group.PeltedorStoryGroupStyling
import com.tormebex.core.app.DpConverter
import com.tormebex.sports.android.peltedor.LoginTokenProvider
import com.tormebex.sports.android.peltedor.UserLoggedInStatusFlowProvider
import com.tormebex.peltedor.domain.injector.StoryProviderInjector
import com.tormebex.peltedor.presentation.presentationmodel.PeltedorLoadingState
import com.tormebex.peltedor.presentation.viewmodel.PeltedorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import storylyanalytics.PeltedorAnalyticsProvider
import app.peltedor.config.PeltedorConfiguration
import app.stories.ChangePeltedorLoadingState
import app.stories.PeltedorDismissed
import app.stories.PeltedorEvent
import app.stories.PeltedorReady
import app.stories.PeltedorActionClicked as PeltedorUriClicked
import app.stories.ViewVisibility
import storylyprovider.OverlayVisibilityFlowProvider
import storylyprovider.StoriesAllowedUrlFlowProvider
import storylyprovider.StoriesSegmentFlowProvider
import app.peltedor.Destination

class PeltedorWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other. Dispatchers.Main
     * is needed because both collectors change views.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set again on every attach. When the view tree has no LifecycleOwner it stays null, and the
     * flows are then collected without lifecycle gating.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private lateinit var peltedorView: PeltedorView
    private lateinit var viewModel: PeltedorViewModel
    private lateinit var onExternalEvent: (PeltedorEvent) -> Unit

    /**
     * Throws IllegalStateException if no ViewModelStoreOwner is found in the view tree. Every call
     * creates a new PeltedorView and adds it as a child. Collectors start only on an attach that
     * happens after bind has run.
     */
    fun bind(
        configuration: PeltedorConfiguration,
        loggedInStatusFlowProvider: UserLoggedInStatusFlowProvider,
        storiesSegmentFlowProvider: StoriesSegmentFlowProvider,
        storiesAllowedUrlFlowProvider: StoriesAllowedUrlFlowProvider,
        overlayVisibilityFlowProvider: OverlayVisibilityFlowProvider,
        accountIdProvider: LoginTokenProvider,
        onExternalEvent: (PeltedorEvent) -> Unit,
    ) {
        // Callback for events that require external handling.
        this.onExternalEvent = onExternalEvent

        val peltedorAnalytics = PeltedorAnalyticsProvider.instance

        val owner = findViewTreeViewModelStoreOwner()
            ?: error("ViewModelStoreOwnder is null")

        viewModel = ViewModelProvider(
            owner.viewModelStore,
            viewModelFactory {
                // Runs only when this store holds no PeltedorViewModel yet. Later configure calls
                // get the existing instance, so only the two flow providers assigned below replace
                // the first call's providers.
                initializer {
                    val storyProviderInjector = StoryProviderInjector.storyDeeplinkProvider
                    PeltedorViewModel(
                        userLoggedInFlowProvider = loggedInStatusFlowProvider,
                        storiesAllowedUrlProvider = storiesAllowedUrlFlowProvider,
                        accountIdProvider = accountIdProvider,
                        storyDeeplinkProvider = storyProviderInjector.value,
                        peltedorAnalytics = peltedorAnalytics,
                    )
                }
            },
        )[PeltedorViewModel::class.java]
        // Cancels any job still held in visibilityJob before the two providers below are swapped
        // in. observeVisibility is called again on the next attach.
        viewModel.visibilityJob?.cancel()
        viewModel.overlayVisibilityFlowProvider = overlayVisibilityFlowProvider
        viewModel.storiesSegmentFlowProvider = storiesSegmentFlowProvider

        // Labels and the custom parameter start empty. Labels are later set through
        // PeltedorLabelUtils, and the custom parameter is replaced with the account id when that
        // id changes. Titles wrap to at most two lines, and the 24 dp gap between bar items is
        // converted to pixels for this context.
        val peltedorInit = PeltedorInit(
            configuration.apiToken,
            PeltedorConfig.Builder()
                .setLabels(setOf())
                .setCustomParameter("")
                .setStoryGroupStyling(
                    PeltedorStoryGroupStyling.Builder()
                        .setTitleMaxLineCount(2)
                        .setCustomGroupViewFactory(StoryGroupItemViewFactory(context))
                        .build(),
                )
                .setBarStyling(
                    PeltedorBarStyling.Builder()
                        .setHorizontalPaddingBetweenItems(DpConverter.dpToPx(context, 24))
                        .build(),
                )
                .build(),
        )

        peltedorView = PeltedorView(context)
            .apply {
                this.peltedorInit = peltedorInit

                // The empty and failed callbacks both set NO_STORIES and differ only in the
                // analytics event they track. Opening a group sends PeltedorDismissed before its
                // analytics call.
                setPeltedorListener(
                    PeltedorEventListener(
                        onPeltedorActionClicked = { url ->
                            if (url.isNotEmpty()) {
                                viewModel.processIntent(PeltedorUriClicked(url))
                                viewModel.peltedorAnalytics.trackStoryCtaTapped(url)
                            }
                        },
                        onEmptyPeltedor = {
                            viewModel.processIntent(ChangePeltedorLoadingState(PeltedorLoadingState.NO_STORIES))
                            viewModel.peltedorAnalytics.trackNoContentToDisplay()
                        },
                        onHasPeltedor = {
                            viewModel.processIntent(ChangePeltedorLoadingState(PeltedorLoadingState.HAS_STORIES))
                        },
                        onFailedPeltedor = {
                            viewModel.processIntent(ChangePeltedorLoadingState(PeltedorLoadingState.NO_STORIES))
                            viewModel.peltedorAnalytics.trackFailedToLoad()
                        },
                        onPeltedorLoaded = {
                            viewModel.processIntent(PeltedorReady.instance)
                        },
                        onGroupOpened = { groupId, sourceSegment ->
                            viewModel.processIntent(PeltedorDismissed.instance)
                            viewModel.peltedorAnalytics.trackStoryGroupOpened(sourceSegment, groupId)
                        },
                        onStoryViewed = { groupId, storyId ->
                            viewModel.peltedorAnalytics.trackStoryViewed(groupId, storyId)
                        },
                    ),
                )
            }

        addView(peltedorView)

        // The listener is given this widget rather than the child view.
        peltedorView.addOnLayoutChangeListener(
            PeltedorWidgetLayoutListener(this),
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Returns without starting collectors if bind has not run. viewModel is assigned in the
        // same bind call, so it is set whenever this check passes.
        if (!::peltedorView.isInitialized) return

        lifecycleOwner = findViewTreeLifecycleOwner()

        viewModel.observeVisibility()

        coroutineScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
            // the upstream each time it returns to STARTED.
            var historicalViewState = viewModel.historicalViewState

            lifecycleOwner?.lifecycle?.let {
                historicalViewState = historicalViewState.flowWithLifecycle(
                    lifecycle = it,
                    minActiveState = Lifecycle.State.STARTED,
                )
            }

            historicalViewState.collect { historicalViewInstance ->

                val peltedorState = historicalViewInstance?.current ?: return@collect

                // Example: canBeShown true, label "news" and state INITIAL gives shown. An empty
                // label or NO_STORIES gives hidden, whatever the other fields are.
                val isShown =
                    peltedorState.canBeShown &&
                        peltedorState.storiesLabel != "" &&
                        (peltedorState.peltedorLoadingState == PeltedorLoadingState.HAS_STORIES || peltedorState.peltedorLoadingState == PeltedorLoadingState.INITIAL)

                val actuallyShown = (visibility == View.VISIBLE)

                // Visibility is written, and ViewVisibility sent, only when the wanted state
                // differs from the real one, so repeated equal states send no intent.
                if (actuallyShown != isShown) {
                    visibility = if (isShown) View.VISIBLE else View.GONE
                    viewModel.processIntent(ViewVisibility(isShown))
                }

                // previous is null on the first emission, so a non-null label counts as changed
                // and is applied then.
                val previousStoriesLabel = historicalViewInstance.previous?.storiesLabel
                val storyDestination = peltedorState.storyDeepLinkState

                // An external destination always clears the label. Otherwise the label is set
                // again only when it changed or the destination is unknown. In any other case the
                // view keeps its current label.
                if (storyDestination is Destination.ExternalDestination) {
                    // Unset the label for external destinations.
                    PeltedorLabelUtils.applyLabel(
                        peltedorView = peltedorView,
                        label = null,
                    )
                } else if (previousStoriesLabel != peltedorState.storiesLabel ||
                    storyDestination is Destination.UnknownDestination
                ) {
                    PeltedorLabelUtils.applyLabel(
                        peltedorView = peltedorView,
                        label = peltedorState.storiesLabel,
                    )
                }

                val accountId = peltedorState.accountId
                // On the first emission previous is null, so a non-null account id triggers the
                // update. A null account id does not.
                if (historicalViewInstance.previous?.accountId != accountId) {
                    val currentInit = peltedorView.peltedorInit
                    // PeltedorInit is replaced through copy with only customParameter changed, and
                    // the new instance is assigned back to the view.
                    peltedorView.peltedorInit = currentInit
                        .copy(
                            config = currentInit.config.copy(
                                customParameter = accountId,
                            ),
                        )
                }

                // Opens the story group (g) and story (s) given in the deep link's query.
                if (storyDestination is Destination.UriDestination) {
                    // Without a "g" parameter nothing is opened. Example: a query of g=12&s=5
                    // opens group "12" at story "5" in the mode from
                    // PlayMode.getFromValue("default"). If "s" is missing, storyId is passed as
                    // null.
                    storyDestination.uri?.let {
                        val urlQuerySanitizer = UrlQuerySanitizer(it.toString())
                        val groupId = urlQuerySanitizer.getValue("g") ?: return@let
                        val storyId = urlQuerySanitizer.getValue("s")
                        val playMode = PlayMode.getFromValue(
                            urlQuerySanitizer.getValue("play") ?: "default",
                        )

                        // The URI is stored on the view before openStory is called.
                        peltedorView.deepLinkUri = it
                        peltedorView.openStory(
                            groupId,
                            storyId,
                            playMode,
                            false,
                        )
                    }
                }
            }
        }

        // This collector gets the same lifecycle gating as the state collector above.
        coroutineScope.launch {
            var events: Flow<Any> = viewModel.singleEventsFlow

            lifecycleOwner?.lifecycle?.let {
                events = events.flowWithLifecycle(
                    lifecycle = it,
                    minActiveState = Lifecycle.State.STARTED,
                )
            }

            // Only PeltedorEvent instances reach the external handler; other events are dropped
            // here.
            events
                .filterIsInstance<PeltedorEvent>()
                .onEach(onExternalEvent::invoke)
                .collect()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels both collectors. The scope stays usable so the next attach can launch again.
        coroutineScope.coroutineContext.cancelChildren()
    }

    companion object {
        const val DEFAULT_INT_VALUE = 0
    }
}
