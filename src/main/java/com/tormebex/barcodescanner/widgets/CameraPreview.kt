/*
 * Shades the whole view with an overlay color and clears a square window through which the camera
 * preview underneath shows, outlined by a vector frame. onMeasure derives the square's side and
 * top from the measured size and the top inset stored by onApplyWindowInsets. onDraw and
 * alignToScanArea read those values, so they reflect the latest measure pass.
 */
package com.tormebex.barcodescanner.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.tormebex.sports.android.R
import com.tormebex.core.app.ApplicationHolder

class CameraPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs, 0) {

    private var scanAreaSize = 0f
    private var scanAreaTop = 0f
    private var systemInsetTop = 0

    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private var scanAreaDrawable: VectorDrawableCompat? = null
    private var horizontalPadding = 0f
    private var rectInset = 0

    init {
        // A software layer gives this view its own bitmap, so the CLEAR rectangle erases only the
        // overlay pixels drawn here.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        scanAreaDrawable = VectorDrawableCompat.create(resources, R.drawable.whbs_scan_area, null)
        horizontalPadding = ApplicationHolder.dip(context, 24).toFloat()
        rectInset = ApplicationHolder.dip(context, 2)
    }

    /**
     * Sizes and places another view to sit inside the square using the last measured values; that
     * view must have MarginLayoutParams, and it is positioned by its bottom and left margins only.
     */
    fun alignToScanArea(view: View) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val viewPadding = ApplicationHolder.dip(view.context, 3)

            width = scanAreaSize.toInt() - (2 * viewPadding)
            bottomMargin = scanAreaTop.toInt() + viewPadding
            leftMargin = horizontalPadding.toInt() + viewPadding
        }
        view.requestLayout()
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets = insets.apply {
        systemInsetTop = systemWindowInsetTop
    }.let {
        super.onApplyWindowInsets(it)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Fills the area with the color then punches a hole to reveal the camera preview behind
        overlayPaint.apply {
            color = ContextCompat.getColor(context, R.color.whbs_camera_overaly)
            style = Paint.Style.FILL
            this.xfermode = null
        }
        canvas.drawPaint(overlayPaint)
        // From here on the paint erases, so the following rectangle becomes a transparent hole.
        overlayPaint.xfermode = xfermode

        scanAreaDrawable?.also { drawable ->
            val adjustSizeBy = scanAreaSize.toInt()
            with(canvas) {
                translate(horizontalPadding, scanAreaTop + systemInsetTop)
                // The hole shrinks by rectInset on every side; with size 300 and inset 4 it spans
                // 4 to 296.
                drawRect(
                    rectInset.toFloat(),
                    rectInset.toFloat(),
                    scanAreaSize - rectInset,
                    scanAreaSize - rectInset,
                    overlayPaint
                )
            }
            drawable.setBounds(adjustSizeBy.let { 0 }, adjustSizeBy.let { 0 }, adjustSizeBy, adjustSizeBy)
            drawable.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        scanAreaSize = measuredWidth - (2 * horizontalPadding)
        // Centers the square vertically in the height left after the top inset: width 1080 and
        // padding 72 give side 936; height 1920 and inset 60 give top 462.
        scanAreaTop = (measuredHeight - scanAreaSize - systemInsetTop) / 2.0f
    }
}
