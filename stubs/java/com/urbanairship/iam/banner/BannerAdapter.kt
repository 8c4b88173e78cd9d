package com.urbanairship.iam.banner

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.banner.display.DisplayListener
import bannerdisplay.BannerDisplayContent
import com.urbanairship.iam.InAppMessageAdapter
import iam.AnalyticsEvent
import iam.DisplayHandler

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * Shows a banner message: display puts the banner view made by onCreateView on the activity's
 * content, onDisplayFinished takes it off again.
 */
abstract class BannerAdapter(val message: AnalyticsEvent, val content: BannerDisplayContent) : InAppMessageAdapter() {

    /** Handed to the banner view; the stand-in caches no media. */
    @JvmField
    protected val assets: DisplayListener? = null

    private var shown: BannerView? = null

    open fun display(context: Context, displayHandler: DisplayHandler) {
        val activity = context as? Activity ?: return
        val container = activity.findViewById<ViewGroup>(android.R.id.content)
        shown = onCreateView(activity, container).also { container.addView(it) }
    }

    protected abstract fun onCreateView(activity: Activity, viewGroup: ViewGroup): BannerView

    /** Takes the banner off the screen. */
    fun onDisplayFinished(context: Context) {
        shown?.let { (it.parent as? ViewGroup)?.removeView(it) }
        shown = null
    }
}
