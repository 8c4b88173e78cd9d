package com.tormebex.util.permission

import android.app.Activity
import java.lang.ref.WeakReference

/** The runtime permission a screen needs. */
interface PermissionHelper {
    val permission: String
}

/** Asks the held activity for the permission; the activity is held weakly. */
class ActivityPermissionHelper(activity: Activity, override val permission: String) : PermissionHelper {
    val activityReference: WeakReference<Activity> = WeakReference(activity)
}
