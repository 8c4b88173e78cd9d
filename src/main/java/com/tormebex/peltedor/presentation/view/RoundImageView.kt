package com.tormebex.peltedor.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A story group's icon, clipped to a circle inside a ring of the border colour. */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    /** Ring width and the gap between ring and image, in pixels. */
    var ringWidth = 0
    var ringGap = 0
    var borderColors: IntArray by RoundImageBorderProperty(intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT), this, context)
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val clip = Path()

    fun setBorderColor(colors: IntArray) {
        borderColors = colors
    }

    /** Applies ring width, gap and colour. */
    fun applyBorder() {
        ringPaint.strokeWidth = ringWidth.toFloat()
        ringPaint.color = borderColors.first()
        setPadding(ringWidth + ringGap, ringWidth + ringGap, ringWidth + ringGap, ringWidth + ringGap)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f
        clip.reset()
        clip.addCircle(width / 2f, height / 2f, radius - ringWidth - ringGap, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        canvas.drawCircle(width / 2f, height / 2f, radius - ringWidth / 2f, ringPaint)
    }
}
