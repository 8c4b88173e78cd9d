package textspans

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.abs
import kotlin.math.ceil

/**
 * A [LineHeightSpan] that sets the given line height in pixels, splitting the extra space above
 * and below the text by [topRatio], and can keep the font's own ascent on the first line and
 * descent on the last line.
 */
internal class LineHeightTrimSpan(
    val lineHeight: Float,
    val lastLine: Int,
    val trimFirstTop: Boolean,
    val trimLastBottom: Boolean,
    val topRatio: Float
) : LineHeightSpan {
    val firstLine = 0

    init {
        // -1 means splitting by the font's own ascent share instead of a fixed ratio.
        check(topRatio in 0f..1f || topRatio == -1f) {
            "topRatio should be in [0..1] range or -1"
        }
    }

    /**
     * Cached from the first line's metrics and reused for every later line.
     */
    var firstAscent = 0
    var ascent = 0
    var descent = 0
    var lastDescent = 0
    var ascentDelta = 0
    var descentDelta = 0

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanStartVerticalPosition: Int,
        lineBottomVerticalPosition: Int,
        fontMetrics: Paint.FontMetricsInt
    ) {
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        if (fontHeight <= 0) {
            return
        }

        // Offset 0 marks the first line; the last line matches only when end equals lastLine, so
        // lastLine must be an end offset.
        val isFirstLine = start == firstLine
        val isLastLine = end == lastLine
        if (isFirstLine && isLastLine && trimFirstTop && trimLastBottom) {
            // single line, nothing to do
            return
        }
        if (isFirstLine) {

            val ceiledFontHeight =
                fontMetrics.descent - fontMetrics.ascent

            val desireLineHeightPx = ceil(lineHeight.toDouble()).toInt()

            // how much we need to add to the text height later
            val heightAdd = desireLineHeightPx - ceiledFontHeight

            val myTopRatio =
                if (topRatio == -1f)
                    abs(fontMetrics.ascent.toFloat()) /
                        (fontMetrics.descent - fontMetrics.ascent)
                else topRatio

            // E.g. ascent -30, descent 10, lineHeight 60, ratio 0.5: heightAdd 20, descentAdd 10,
            // descent 20, ascent -40.
            val descentAdd =
                if (heightAdd <= 0)
                    ceil((myTopRatio * heightAdd).toDouble())
                else
                    ceil(((1 - myTopRatio) * heightAdd).toDouble())

            descent = fontMetrics.descent + descentAdd.toInt()
            ascent = descent - desireLineHeightPx
            // With trimFirstTop the first line keeps the font ascent, dropping the added top
            // space.
            firstAscent = if (trimFirstTop) fontMetrics.ascent else ascent

            lastDescent = if (trimLastBottom) fontMetrics.descent else descent
            ascentDelta = fontMetrics.ascent - firstAscent
            descentDelta = lastDescent - fontMetrics.descent
        }
        // Middle lines get the cached ascent and descent; first and last may keep font values.
        fontMetrics.descent = if (isLastLine) lastDescent else descent
        fontMetrics.ascent = if (isFirstLine) firstAscent else ascent
    }
}
