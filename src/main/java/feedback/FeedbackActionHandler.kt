/*
 * Routes exposed actions with one of two feedback targets to the in-app feedback manager. The
 * target picks which configured form id is shown, and every other target is ignored.
 */
package feedback

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.dispatch.ActionDispatcher
import app.feedback2.FeedbackConfiguration
import com.tormebex.feedback.InAppFeedbackManager
import com.tormebex.util.model.ExposedAction

class FeedbackActionHandler(
        private val configuration: FeedbackConfiguration,
        private val passiveFeedbackManager: InAppFeedbackManager
) : ActionDispatcher {

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        // Matching uses exact string equality. The context is cast to FragmentActivity, so a
        // context that isn't one throws for these two targets.
        when (action.target) {
            "whNative://feedback/rateMyApp" -> passiveFeedbackManager.show(context as FragmentActivity, configuration.rateMyAppFormId)
            "whNative://feedback/sideMenu" -> passiveFeedbackManager.show(context as FragmentActivity, configuration.sideMenuFormId)
        }
    }
}
