/*
 * Text view that restyles a coupon name whenever it is set. It looks for the first CouponInfix, in
 * enum order, whose split occurs in the text and swaps that part for SplitText's default infix. It
 * then colours and shrinks the infix range with spans before handing the spannable to TextView.
 * Text with no infix is shown without spans.
 */
package com.tormebex.yesno.presentation.view

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tormebex.sports.android.R
import app.core.yesno.ui.text.SplitText
import com.tormebex.yesno.presentation.model.CouponInfix

class CouponNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs, 0) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null text is treated as an empty string, so a cleared view still goes through the same
        // path.
        val rawText = text?.toString() ?: ""
        // the first infix found in the name is swapped for the default one
        val infix = CouponInfix.values().firstOrNull { it.containsValidSplit(rawText) }
        // With no matching infix the SplitText carries a null infix, and the let block below adds
        // no spans.
        val coupon = if (infix != null) {
            val infixRange = infix.findSplitRange(rawText)
            SplitText(
                rawText.replaceRange(infixRange.start, infixRange.endInclusive, SplitText.defaultInfix.value),
                SplitText.defaultInfix
            )
        } else {
            SplitText(rawText, null)
        }
        val spannable = SpannableString(coupon.text)
        coupon.infix?.let {
            // The range is searched again in the rewritten text because the swap can shift
            // positions.
            val range = it.findSplitRange(coupon.text)
            val textColor =
                ContextCompat.getColor(context, R.color.yesno_color_secondary_500)
            spannable.setSpan(ForegroundColorSpan(textColor), range.first, range.last, 0)
            val smallScale = RelativeSizeSpan(0.8f)
            spannable.setSpan(smallScale, range.first, range.last, 0)
        }
        super.setText(spannable, type)
    }
}
