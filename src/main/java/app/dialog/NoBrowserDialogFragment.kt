/*
 * Shows a cancelable alert with the no-browser OAuth error text and a single OK button, then
 * finishes the hosting activity once the dialog goes away.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tormebex.sports.android.R

@Instrumented
class NoBrowserDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setCancelable(true)
            setMessage(getString(R.string.oauth_error_no_browser_installed))
            setPositiveButton(android.R.string.ok, DismissOnClickListener(this@NoBrowserDialogFragment))
        }.create()
    }

    /**
     * This runs for the OK button and for back or outside cancels, because the dialog is
     * cancelable. Every way of closing the dialog therefore ends the activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        requireActivity().finish()
    }
}
