/*
 * Shows a short toast only when every requested storage permission was granted.
 */
package app.webview.upload

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.tormebex.sports.android.R

class StoragePermissionResultHandler(
    context: Application
) : ActivityResultCallback<Map<String, Boolean>> {

    private val context: Context = context

    override fun onActivityResult(result: Map<String, Boolean>) {
        // An interrupted permission request delivers an empty result
        if (result.isNotEmpty() && result.values.reduce { first, second -> first and second }) {
            Toast.makeText(
                context,
                R.string.webview_attachments_read_access_allowed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
