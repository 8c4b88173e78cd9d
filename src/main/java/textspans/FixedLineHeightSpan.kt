package textspans

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

/**
 * A [LineHeightSpan] that forces every covered line to the given height in pixels, scaling the
 * ascent and descent in proportion to the font's own height.
 */
internal class FixedLineHeightSpan(
    val lineHeight: Float
) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanStartVerticalPosition: Int,
        lineBottomVerticalPosition: Int,
        fontMetrics: Paint.FontMetricsInt
    ) {
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        // Zero or negative height would break the ratio; metrics are left untouched.
        if (fontHeight <= 0) {
            return
        }

        val lineHeightPx = ceil(lineHeight.toDouble()).toInt()
        val lineHeightRatio = 1.0f * lineHeightPx / fontHeight

        // Keeps the ascent and descent proportional to the desired line height.
        fontMetrics.descent = ceil(fontMetrics.descent.toDouble() * lineHeightRatio).toInt()
        // E.g. ascent -30, descent 10, lineHeight 50.2: 51px, ratio 1.275, descent 13, ascent -38;
        // total is always lineHeightPx.
        fontMetrics.ascent = fontMetrics.descent - lineHeightPx
    }
}
