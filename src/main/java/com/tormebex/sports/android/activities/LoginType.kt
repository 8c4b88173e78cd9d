/*
 * Opens a settings screen for this app on click, falling back from the picture-in-picture page to
 * the app details page when no activity handles the first.
 */
package com.tormebex.sports.android.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/** The picture-in-picture snackbar's Settings action: opens the system's picture-in-picture settings for the app. */
class LoginType(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            activity.startActivity(Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.fromParts("package", activity.packageName, null)))
        } catch (e: ActivityNotFoundException) {
            // An ActivityNotFoundException from this second start is not caught here.
            activity.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
        }
    }
}
