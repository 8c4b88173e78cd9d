/*
 * Adapts the story SDK's listener interface to a set of host-supplied lambdas, so a screen can
 * react to SDK events without implementing PeltedorListener itself. Load results turn into loaded,
 * empty, has-content or failed callbacks, and a clicked story action passes on its URL. Only two
 * analytics events, group opened and story viewed, forward identifiers. Every other event and hook
 * does nothing. The class keeps no state of its own, and each lambda runs directly inside the SDK
 * call that triggers it.
 */
package com.tormebex.peltedor.presentation.view

import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.PeltedorDataSource
import com.fentavio.peltedor.PeltedorListener
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.analytics.PeltedorEvent

class PeltedorEventListener(
    private val onPeltedorActionClicked: (link: String) -> Unit,
    private val onEmptyPeltedor: () -> Unit,
    private val onHasPeltedor: () -> Unit,
    private val onFailedPeltedor: () -> Unit,
    private val onPeltedorLoaded: () -> Unit,
    private val onGroupOpened: (storyId: String?, link: String) -> Unit,
    private val onStoryViewed: (storyId: String?, link: String?) -> Unit
) : PeltedorListener {
    /**
     * A story whose action URL is null or empty is ignored entirely: the view stays open,
     * actionHandled is not set and the host is never told.
     */
    override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
        val actionUrl = story.media.actionUrl
        if (actionUrl == null || actionUrl.isEmpty()) {
            return
        }
        // The view's actionHandled flag and both close calls come before the host callback runs.
        peltedorView.actionHandled = true
        peltedorView.storyPage?.close(null, true)
        peltedorView.storyPage?.close(null, false)
        onPeltedorActionClicked(actionUrl)
    }

    override fun peltedorEvent(
        peltedorView: PeltedorView,
        peltedorEvent: PeltedorEvent,
        storyGroup: StoryGroup?,
        story: Story?,
        storyComponent: StoryComponent?
    ) {

        when (peltedorEvent) {

            // storyId is null when no group accompanies the event. The link is the first entry of
            // the view's configured labels, falling back to an empty string when the labels are
            // null or empty.
            PeltedorEvent.StoryGroupOpened -> {
                run {
                    val storyId = storyGroup?.uniqueId
                    val link = peltedorView.peltedorInit.config.labels
                        ?.firstOrNull() ?: ""

                    onGroupOpened(storyId, link)
                }
            }

            // The second argument receives the enclosing group's uniqueId, so a story event with
            // no group produces the pair (storyId, null).
            PeltedorEvent.StoryViewed -> {
                run {
                    val storyId = story?.uniqueId
                    val link = storyGroup?.uniqueId

                    onStoryViewed(storyId, link)
                }
            }

            else -> {
            }
        }
    }

    override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, peltedorDataSource: PeltedorDataSource) {
        // onPeltedorLoaded always fires first, then exactly one of onEmptyPeltedor or onHasPeltedor.
        onPeltedorLoaded()
        if (storyGroupList.isEmpty()) onEmptyPeltedor()
        else onHasPeltedor()
    }


    /**
     * The error text is discarded; the host learns only that loading failed, not why.
     */
    override fun peltedorLoadFailed(peltedorView: PeltedorView, error: String) {
        onFailedPeltedor()
    }

    /**
     * These remaining interface hooks have empty bodies, so showing, dismissing, show failures and
     * user interactions never reach the host.
     */
    override fun peltedorStoryShown(peltedorView: PeltedorView) {}
    override fun peltedorStoryDismissed(peltedorView: PeltedorView) {}
    override fun peltedorStoryShowFailed(peltedorView: PeltedorView, error: String) {}
    override fun peltedorUserInteracted(
        peltedorView: PeltedorView,
        storyGroup: StoryGroup,
        story: Story,
        storyComponent: StoryComponent
    ) {
    }
}
