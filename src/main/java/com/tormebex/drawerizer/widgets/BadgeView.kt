/*
 * A centered text view on the shape_badge drawable that starts GONE, taking no layout space until
 * it is made visible.
 */
package com.tormebex.drawerizer.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.tormebex.sports.android.R
import androidx.core.content.ContextCompat

class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs, 0) {

    init {
        gravity = Gravity.CENTER
        background =
            ContextCompat.getDrawable(context, R.drawable.shape_badge)
        visibility = View.GONE
    }
}
