/*
 * Opens the given URI with a view intent when the dialog button this listener is attached to is
 * pressed.
 */
package app.links

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class ExternalLinkClickListener(private val context: Context, private val uri: Uri) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        val intent = Intent(Intent.ACTION_VIEW, uri)

        context.startActivity(intent)
    }
}
