/*
 * Default feedback callbacks: attach and destroy do nothing, and form close removes the fragment
 * tagged PASSIVE_FEEDBACK_FRAGMENT_TAG.
 */
package app.feedback

import androidx.fragment.app.FragmentActivity

class PassiveFeedbackCallbacks : FeedbackCallbacks {

    override fun onAttach(activity: FragmentActivity) {}
    override fun onDestroy() {}

    override fun removePassiveFeedbackFragment(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        // If no fragment has that tag, nothing happens.
        fm.findFragmentByTag("PASSIVE_FEEDBACK_FRAGMENT_TAG")?.let {
            val transaction = fm.beginTransaction()
            transaction.remove(it)
            // commit() schedules the removal rather than running it at once.
            transaction.commit()
        }
    }

}
