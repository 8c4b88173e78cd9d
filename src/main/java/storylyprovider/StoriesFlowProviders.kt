package storylyprovider

import app.state.StateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Whether a user is logged in. */
interface UserLoggedInFlowProvider {
    val flow: Flow<Boolean>
}

/** The stories segment (label) of the sportsbook page now shown; empty when there is none. */
interface StoriesSegmentFlowProvider {
    fun getSegmentFlow(): StateFlow<String>
}

/** Whether the page now shown allows stories. */
interface StoriesAllowedUrlFlowProvider : StateSource<Boolean>

/** Whether an overlay (search, my bets) covers the page. */
interface OverlayVisibilityFlowProvider {
    val overlayVisibility: Flow<Boolean>
}
