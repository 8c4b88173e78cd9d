package textspans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span that stores letter spacing value in pixels for the spanned text and converts it to em
 * using the paint's scaled text size.
 */
internal class RelativeLetterSpacingSpan(val letterSpacing: Float) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        // Pixels over scaled text size give ems: 2px at size 40, scaleX 1 gives 0.05. A zero size
        // leaves spacing unchanged.
        val effectiveLetterSpacing = textPaint.textSize * textPaint.textScaleX
        if (effectiveLetterSpacing != 0f) {
            textPaint.letterSpacing = letterSpacing / effectiveLetterSpacing
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val effectiveLetterSpacing = textPaint.textSize * textPaint.textScaleX
        if (effectiveLetterSpacing != 0f) {
            textPaint.letterSpacing = letterSpacing / effectiveLetterSpacing
        }
    }
}
