/*
 * Draws a skeleton bar: a full-width rounded bar in solidPaint, with a rounded gradient bar over
 * it that covers only widthRatio of the width. Both bars are centred vertically within the bounds.
 * The gradient shader is rebuilt on every bounds change, and alpha and colour filter are applied
 * to both paints together.
 */
package ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class SkeletonBarDrawable : Drawable(), Drawable.Callback {
    var startColor = 0
    var endColor = 0
    var cornerRadius = 0f
    var barHeightFull = 0f
    var barHeight = 0f

    val solidPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val gradientPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val barRect = RectF()

    /**
     * This is the fraction of the bounds width that the gradient bar covers; 0.9 on bounds 200 px
     * wide gives a bar 180 px wide.
     */
    var widthRatio = 0.9f

    /**
     * The gradient runs across the whole bounds width, so at ratio 0.9 the right end of the
     * gradient bar is 90% of the way from startColor to endColor. The colours are read only here,
     * so after changing startColor or endColor, call this again or change the bounds.
     */
    fun updateShader(bounds: Rect) {
        gradientPaint.shader = LinearGradient(
            0f,
            bounds.exactCenterY(),
            bounds.width().toFloat(),
            bounds.exactCenterY(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }

    override fun setAlpha(alpha: Int) {
        gradientPaint.alpha = alpha
        solidPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        gradientPaint.colorFilter = colorFilter
        solidPaint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
    /**
     * The intrinsic height comes from barHeightFull, while draw sizes the bars with barHeight.
     */
    override fun getIntrinsicHeight() = barHeightFull.toInt()

    override fun onBoundsChange(bounds: Rect) {
        updateShader(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // After this translation, the bar rectangles are laid out relative to the top-left corner
        // of the bounds.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        // The bar is centred vertically; with bounds 40 px tall and barHeight 10, it spans y 15 to
        // 25.
        barRect.set(
            0f,
            (bounds.height() / 2f) - barHeight / 2f,
            bounds.width().toFloat(),
            (bounds.height() / 2f) + barHeight / 2f
        )
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, solidPaint)
        barRect.set(
            0f,
            (bounds.height() / 2f) - barHeight / 2f,
            widthRatio * bounds.width(),
            (bounds.height() / 2f) + barHeight / 2f
        )
        // The gradient bar is drawn second, so it covers the left part of the solid bar.
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, gradientPaint)
        canvas.restore()
    }

    /**
     * Invalidation from a drawable that uses this one as its callback is forwarded as a redraw of
     * this drawable.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {}
    override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
}
