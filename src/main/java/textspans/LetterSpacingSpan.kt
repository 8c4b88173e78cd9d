package textspans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span that applies a letter spacing value in em to the spanned text.
 */
internal class LetterSpacingSpan(val letterSpacing: Float) : MetricAffectingSpan() {

    /**
     * Value is in ems; set for both draw and measure so widths match.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.letterSpacing = letterSpacing
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.letterSpacing = letterSpacing
    }
}
