/*
 * Shifts the canvas for the last ellipsized line sideways by the sum of both ellipsis offsets. It
 * does this through a leading margin span that reserves no margin space.
 */
package textspans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

// Moves an ellipsized last line by the overflow computed in EllipsisLayoutUtils.
internal class EllipsisTrailingMarginSpan :
    LeadingMarginSpan {

    /**
     * A zero margin leaves the text layout unchanged, so the span only acts while drawing.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout != null && paint != null) {
            val line = layout.getLineForOffset(start)
            // Only the final line is shifted. When neither offset applies, the sum is 0 and the
            // translate is skipped.
            if (line == layout.lineCount - 1 && layout.getEllipsisCount(line) > 0) {
                val left = EllipsisLayoutUtils.leftEllipsisOffset(layout, line, paint)
                val right = EllipsisLayoutUtils.rightEllipsisOffset(layout, line, paint)
                val ellipsisArea = left + right
                if (ellipsisArea != 0f) {
                    canvas!!.translate(ellipsisArea, 0f)
                }
            }
        }
    }
}
