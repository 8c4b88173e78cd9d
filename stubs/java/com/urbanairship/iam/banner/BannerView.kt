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
 * A banner's view: holds the layout made by onCreateView, its in/out animators (animationIn,
 * animationOut), and tells its listener of a button click (onButtonClicked), a tap on the banner
 * and a dismissal.
 */
abstract class BannerView(context: Context, val displayContent: BannerDisplayContent, listener: DisplayListener?) :
    FrameLayout(context), View.OnClickListener, BannerDismissLayout.Listener {

    @JvmField
    var animationIn = 0

    @JvmField
    var animationOut = 0

    private var listener: Listener? = null

    abstract class Listener {
        abstract fun onButtonClicked(view: BannerView, buttonInfo: ButtonInfo)
        abstract fun onBannerClicked(view: BannerView)
        abstract fun onTimedOut(view: BannerView)
        abstract fun onUserDismissed(view: BannerView)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    protected abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup): BannerDismissLayout

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (childCount == 0) addView(onCreateView(LayoutInflater.from(context), this))
    }

    /** A button was clicked. */
    fun onButtonClicked(buttonInfo: ButtonInfo) {
        listener?.onButtonClicked(this, buttonInfo)
    }

    override fun onClick(v: View) {
        listener?.onBannerClicked(this)
    }

    override fun onDismissed(view: View) {
        listener?.onUserDismissed(this)
    }
}
