/*
 * Creates the TextViews that a TextSwitcher alternates between, each full-width with horizontally
 * centered text in the pin text color.
 */
package com.tormebex.pin.presentation.widgets

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import com.tormebex.sports.android.R

internal class TextViewFactory(
    private val context: Context
) : ViewSwitcher.ViewFactory {
    /**
     * The switcher calls this for each child it creates, so both children share the same layout
     * and style.
     */
    override fun makeView(): View = TextView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL
        )
        setTextColor(ContextCompat.getColor(context, R.color.pin_color_text))
        gravity = Gravity.CENTER_HORIZONTAL
    }
}
