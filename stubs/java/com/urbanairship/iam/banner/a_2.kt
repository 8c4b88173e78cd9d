package com.urbanairship.iam.banner

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.banner.display.DisplayListener
import bannerdisplay.BannerDisplayContent
import com.urbanairship.iam.b_2
import iam.AnalyticsEvent
import iam.DisplayHandler

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * Shows a banner message: display (c) puts the banner view made by w on the activity's content,
 * finish (x) takes it off again.
 */
abstract class a_2(val message: AnalyticsEvent, val content: BannerDisplayContent) : b_2() {

    /** Handed to the banner view; the stand-in caches no media. */
    @JvmField
    protected val c: DisplayListener? = null

    private var shown: c_2? = null

    open fun c(context: Context, displayHandler: DisplayHandler) {
        val activity = context as? Activity ?: return
        val container = activity.findViewById<ViewGroup>(android.R.id.content)
        shown = w(activity, container).also { container.addView(it) }
    }

    protected abstract fun w(activity: Activity, viewGroup: ViewGroup): c_2

    /** Takes the banner off the screen. */
    fun x(context: Context) {
        shown?.let { (it.parent as? ViewGroup)?.removeView(it) }
        shown = null
    }
}
