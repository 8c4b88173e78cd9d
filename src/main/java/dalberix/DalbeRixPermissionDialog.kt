/*
 * Dialog fragment that asks the user to grant a permission for webview attachments in settings.
 * The positive button gives this fragment to OpenSettingsClickListener so the listener can reach a
 * context later, and the negative button uses NotNowClickListener.
 */
package dalberix

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.tormebex.sports.android.R

class DalbeRixPermissionDialog : DialogFragment() {
    companion object {
        const val requestCode = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // dialog is built.
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.webview_attachments_permission_dialog_title))
            .setMessage(getString(R.string.webview_attachments_permission_dialog_message))
            .setPositiveButton(getString(R.string.webview_attachments_button_settings), OpenSettingsClickListener(this))
            .setNegativeButton(getString(R.string.webview_attachments_button_not_now), NotNowClickListener())
            .create()
    }
}
