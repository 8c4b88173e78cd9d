/*
 * Computes how far an ellipsized line must be shifted sideways when its text runs past the layout
 * edge. Left overflow is handled only for left-to-right paragraphs and right overflow only for
 * right-to-left ones. Each function measures the text up to the ellipsis plus one measured
 * character, then places that width at the start or in the centre of the layout. Both return 0
 * when the line has no ellipsis or no overflow.
 */
package textspans

import android.graphics.Paint
import android.text.Layout

internal object EllipsisLayoutUtils {

    /**
     * Example: left = -20, width 100, ellipsisWidth 60 gives 20 + 40 = 60, or 20 + 20 = 40 when
     * centred.
     */
    fun leftEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
        val left = layout.getLineLeft(line)
        if (layout.getEllipsisCount(line) > 0 &&
            layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT &&
            left < 0
        ) {
            val lineStart = layout.getLineStart(line)
            val ellipsisStart = layout.getEllipsisStart(line)
            val widthUntilEllipsis =
                layout.getPrimaryHorizontal(ellipsisStart + lineStart) - left
            val ellipsisWidth =
                widthUntilEllipsis + paint.measureText(String(intArrayOf(0x2026), 0, 1))
            val alignment = layout.getParagraphAlignment(line)
            val ellipsisArea =
                if (alignment == Layout.Alignment.ALIGN_CENTER)
                    Math.abs(left) + (layout.width - ellipsisWidth) / 2f
                else Math.abs(left) + (layout.width - ellipsisWidth)
            return ellipsisArea
        }
        return 0f
    }

    /**
     * Example: width 100, lineRight 120, ellipsisWidth 60 gives -20 - 40 = -60, or -20 - 20 = -40
     * when centred; a negative result shifts the line left.
     */
    fun rightEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
        if (layout.getEllipsisCount(line) > 0) {
            val paragraphDirection = layout.getParagraphDirection(line)
            if (paragraphDirection == Layout.DIR_RIGHT_TO_LEFT &&
                layout.width < layout.getLineRight(line)
            ) {
                val right = layout.getLineRight(line)

                val lineStart = layout.getLineStart(line)
                val ellipsisStart = layout.getEllipsisStart(line)
                val primaryHorizontal = layout.getPrimaryHorizontal(lineStart + ellipsisStart)
                val widthUntilEllipsis = right - primaryHorizontal

                val ellipsisWidth =
                    widthUntilEllipsis + paint.measureText(String(intArrayOf(0x2026), 0, 1))
                val alignment = layout.getParagraphAlignment(line)
                val ellipsisArea =
                    if (alignment == Layout.Alignment.ALIGN_CENTER)
                        (layout.width - layout.getLineRight(line)) - (layout.width - ellipsisWidth) / 2f
                    else (layout.width - layout.getLineRight(line)) - (layout.width - ellipsisWidth)
                return ellipsisArea
            }
        }
        return 0f
    }
}
