package app.feedback

import androidx.fragment.app.FragmentActivity

/**
 * Hooks run when the feedback SDK broadcasts that a form or campaign closed.
 */
interface FeedbackCallbacks {
    fun onAttach(activity: FragmentActivity)

    fun onDestroy()

    fun removePassiveFeedbackFragment(activity: FragmentActivity)
}
