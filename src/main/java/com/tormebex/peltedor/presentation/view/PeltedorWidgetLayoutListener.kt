package com.tormebex.peltedor.presentation.view

import android.view.View

/** Lays the widget out again when the stories bar inside it changes height. */
class PeltedorWidgetLayoutListener(private val widget: PeltedorWidget) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (bottom - top != oldBottom - oldTop) widget.requestLayout()
    }
}
