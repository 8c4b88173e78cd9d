/*
 * Click handler that opens the system app-details settings page for this app. When no activity can
 * handle that intent, it shows a long toast and logs an error.
 */
package dalberix

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import com.tormebex.sports.android.R

class OpenSettingsClickListener(val owner: DalbeRixPermissionDialog) : DialogInterface.OnClickListener {
    /**
     * The which argument is not used, because this listener is set only on the positive button.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            // The "package" URI built from the context's package name picks this app's page.
            // FLAG_ACTIVITY_NEW_TASK lets the launch work even from a non-activity context.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", owner.requireContext().packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            owner.requireContext().startActivity(intent)
        } catch (error: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught, so any other failure propagates to the
            // caller.
            Toast.makeText(owner.requireContext(), R.string.webview_attachments_open_settings_failed, Toast.LENGTH_LONG).show()
            Log.e(DalbeRixPermissionDialog::class.simpleName, "Cannot open Application Settings")
        }
    }
}
