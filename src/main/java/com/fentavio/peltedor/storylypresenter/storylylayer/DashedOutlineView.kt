/*
 * Draws a dashed vertical line along the view's left edge, from the top down to the measured
 * height.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/**
 *  A simple view that draws a dashed vertical line.
 */
internal class DashedOutlineView(context: Context?) : View(context) {
    var strokeWidth = 0f
    /**
     * Both lazies are built on the first draw, so strokeWidth and strokeColor must be set before
     * then; later changes are ignored.
     */
    private val dashLength = lazy { strokeWidth * 4 }

    var strokeColor = 0xFF000000.toInt()
    private val path = Path()
    private val dashPaint = lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = this@DashedOutlineView.strokeWidth
            color = this@DashedOutlineView.strokeColor
            // The dash is four stroke widths and the gap is 0.8 of that, so a width of 2 gives 8
            // on and 6.4 off.
            pathEffect = DashPathEffect(
                floatArrayOf(dashLength.value, dashLength.value * 0.8f),
                0f
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.moveTo(0f, 0f)
        path.lineTo(0f, measuredHeight.toFloat())
        canvas.drawPath(path, dashPaint.value)
    }
}
