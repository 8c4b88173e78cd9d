package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import appcontext.AppContextHolder

/**
 * Starts [activityClass] with the uri as its data; without a class the uri is viewed by whichever
 * app handles it.
 */
open class ActivityLauncher @JvmOverloads constructor(
    private val activityClass: Class<out Activity>? = null
) : UriLauncher {

    override fun launch(context: Context, uri: String?) {
        val intent = activityClass?.let { Intent(context, it) } ?: Intent(Intent.ACTION_VIEW)
        uri?.let { intent.data = Uri.parse(it) }
        // Outside an activity a new task is needed to start one.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun launchInBrowser(uri: String) {
        AppContextHolder.getApplicationContext().startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
