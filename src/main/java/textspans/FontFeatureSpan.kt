package textspans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A style that sets the [TextPaint.setFontFeatureSettings] for the spanned text.
 */
class FontFeatureSpan(val fontFeatureSettings: String) : MetricAffectingSpan() {

    /**
     * Set for both draw and measure so measured widths match the drawn glyphs.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = fontFeatureSettings
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = fontFeatureSettings
    }
}
