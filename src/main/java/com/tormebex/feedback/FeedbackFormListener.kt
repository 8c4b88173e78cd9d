package com.tormebex.feedback

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.lorrovia.sdk.ixrarex.FormLoadCallback
import com.lorrovia.sdk.ixrarex.sdk.form.PassiveFormFragment
import com.tormebex.sports.android.R
import kotlinx.coroutines.launch

internal class FeedbackFormListener(private val activity: FragmentActivity) : FormLoadCallback {
    override fun onFormReady(form: PassiveFormFragment) {
        // Shows form.dialog on this activity's fragment manager under a fixed tag, once the activity is
        // resumed; a form loaded after the activity is destroyed is not shown.
        activity.lifecycleScope.launch {
            activity.withResumed { form.dialog.show(activity.supportFragmentManager, "PASSIVE_FEEDBACK_FRAGMENT_TAG") }
        }
    }

    override fun onFormText(text: String) {
        // The received form text is not used.
    }

    override fun onFormLoadFailed() {
        // Shows a short error toast; nothing is retried here.
        Toast.makeText(activity, activity.getString(R.string.feedback_loading_error), Toast.LENGTH_SHORT).show()
    }
}
