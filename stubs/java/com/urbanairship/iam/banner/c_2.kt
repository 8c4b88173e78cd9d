package com.urbanairship.iam.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.banner.display.DisplayListener
import bannerdisplay.BannerDisplayContent
import iam.ButtonInfo

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * A banner's view: holds the layout made by d, its in/out animators (d, e), and tells its listener
 * of a button click (s), a tap on the banner and a dismissal.
 */
abstract class c_2(context: Context, val displayContent: BannerDisplayContent, listener: DisplayListener?) :
    FrameLayout(context), View.OnClickListener, BannerDismissLayout.Listener {

    @JvmField
    var d = 0

    @JvmField
    var e = 0

    private var listener: d_2? = null

    abstract class d_2 {
        abstract fun a(view: c_2, buttonInfo: ButtonInfo)
        abstract fun b(view: c_2)
        abstract fun c(view: c_2)
        abstract fun d(view: c_2)
    }

    fun setListener(listener: d_2?) {
        this.listener = listener
    }

    protected abstract fun d(inflater: LayoutInflater, container: ViewGroup): BannerDismissLayout

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (childCount == 0) addView(d(LayoutInflater.from(context), this))
    }

    /** A button was clicked. */
    fun s(buttonInfo: ButtonInfo) {
        listener?.a(this, buttonInfo)
    }

    override fun onClick(v: View) {
        listener?.b(this)
    }

    override fun onDismissed(view: View) {
        listener?.d(this)
    }
}
