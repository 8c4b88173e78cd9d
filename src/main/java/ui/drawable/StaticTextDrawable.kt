/*
 * Renders `text` as white, anti-aliased, centred text wrapped to maxWidth in a StaticLayout,
 * optionally rotated. updateLayout builds the layout and measures the intrinsic size from it. It
 * must run after `text` is set and before draw, because `layout` is lateinit and reading it
 * uninitialised throws. setAlpha and setColorFilter rebuild the layout, and the bounds only supply
 * the drawing offset.
 */
package ui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.ViewTreeObserver
import kotlin.math.roundToInt

class StaticTextDrawable(
    context: Context,
    val maxWidth: Int,
) : Drawable() {

    private val paint: TextPaint = TextPaint()
    private var left = 0
    private var top = 0
    private var intrinsicWidth = 0
    private var intrinsicHeight = 0
    var text: SpannableString? = null
    private lateinit var layout: StaticLayout
    private val alignment = Layout.Alignment.ALIGN_CENTER
    var rotation = 0f
    private val lineSpacing = 1f

    init {
        paint.density = context.resources.displayMetrics.density
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        paint.color = Color.WHITE
    }

    fun updateLayout() {
        // With null text the previous layout and sizes stay as they were.
        text ?: return

        layout = StaticLayout.Builder.obtain(
            text.toString(),
            0,
            text!!.length,
            paint,
            maxWidth
        )
            .setAlignment(alignment)
            .setLineSpacing(0f, lineSpacing)
            .setIncludePad(false)
            .build()

        intrinsicWidth = (0 until layout.lineCount)
            .maxOf { (layout.getLineRight(it) - layout.getLineLeft(it)).roundToInt() }
            .coerceAtLeast(0)

        intrinsicWidth += Math.round(0f)
        intrinsicHeight = layout.height
        intrinsicHeight += Math.round(0f)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        updateLayout()

        invalidateSelf()
    }

    override fun getIntrinsicHeight() = intrinsicHeight
    override fun getIntrinsicWidth() = intrinsicWidth
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
        updateLayout()
        invalidateSelf()
    }

    /**
     * Only the top-left corner is kept; the drawn size comes from the layout, not from the bounds.
     */
    override fun onBoundsChange(bounds: Rect) {
        left = bounds.left
        top = bounds.top
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.translate(left.toFloat(), top.toFloat())

        // Spans listening for pre-draw get notified before the text is drawn
        if (!TextUtils.isEmpty(text)) {
            text?.getSpans(0, text!!.length, ViewTreeObserver.OnPreDrawListener::class.java)?.forEach {
                it.onPreDraw()
            }
        }

        canvas.translate(0f, 0f)
        // alignment is fixed to ALIGN_CENTER, so this branch always runs.
        if (alignment != Layout.Alignment.ALIGN_NORMAL) {
            // This rotates by the negated rotation about the top-left corner of the bounds, so 15
            // turns the text 15 degrees counter-clockwise.
            canvas.rotate(rotation * -1)
            canvas.save()
            val lineLeft = if (layout.lineCount != 0) {
                (0 until layout.lineCount).minOf { layout.getLineLeft(it).toInt() }
            } else 0
            canvas.translate(-lineLeft.toFloat(), 0f)
            layout.draw(canvas)
            canvas.restore()
        } else {
            layout.draw(canvas)
        }

        // This matches the save at the start of draw and also undoes the rotation, which was
        // applied outside the inner save.
        canvas.restore()
    }
}
