/*
 * Turns three broadcast actions into feedback callbacks on the host activity. FILTER lists exactly
 * the actions that onReceive handles, so registering with it delivers only those. A feedback form
 * closing removes the passive feedback fragment, a feedback entries broadcast calls onDestroy, and
 * a campaign closing calls onAttach with the activity. When no callbacks are given,
 * PassiveFeedbackCallbacks is used, and it reacts only to the form-close action. The @JvmOverloads
 * constructor lets Java callers omit the callbacks.
 */
package app.feedback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.model.ParcelableState

class FeedbackReceiver @JvmOverloads constructor(
    val activity: FragmentActivity,
    val feedbackCallbacks: FeedbackCallbacks = PassiveFeedbackCallbacks()
) : BroadcastReceiver() {

    companion object {
        private val TAG = FeedbackReceiver::class.simpleName

        val FILTER = IntentFilter().apply {
            addAction("com.lorrovia.closeForm")
            addAction("com.lorrovia.closeCampaign")
            addAction("com.lorrovia.entries")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action matches no branch and is ignored.
        when (intent.action) {
            "com.lorrovia.closeForm" -> {
                intent.getParcelableExtraSafe<ParcelableState>("feedbackResult")
                feedbackCallbacks.removePassiveFeedbackFragment(activity)
            }
            "com.lorrovia.entries" -> {
                intent.getStringExtra("feedbackEntries")
                feedbackCallbacks.onDestroy()
            }
            "com.lorrovia.closeCampaign" -> {
                intent.getParcelableExtraSafe<ParcelableState>("feedbackResultCampaign")
                feedbackCallbacks.onAttach(activity)
            }
        }
    }
}

// Typed lookup on API 33+, otherwise the untyped lookup with a safe cast.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Intent.getParcelableExtraSafe(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(key, T::class.java)
    } else {
        // Returns null when the extra is missing or holds another Parcelable type.
        getParcelableExtra<Parcelable>(key) as? T
    }
