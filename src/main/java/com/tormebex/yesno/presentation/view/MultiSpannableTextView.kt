/*
 * Text view base that attaches spans to its current text and makes span links tappable. Both
 * public setters funnel into applySpans.
 */
package com.tormebex.yesno.presentation.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core.yesno.ui.text.SpanTarget

open class MultiSpannableTextView : AppCompatTextView {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    fun applySpans(
        vararg items: SpanTarget
    ) {
        // Spans are applied to a copy of the current text, so the text must already be set when
        // this runs.
        val spanned = SpannableString(text)
        for (item in items) {
            val range = item.range.find(spanned)
            // A target whose finder returns an empty range is skipped without error.
            if (range != IntRange.EMPTY) {
                spanned.setSpan(
                    item.span, range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        setLinksClickable(true)
        isClickable = true
        // LinkMovementMethod routes touches to clickable spans; without it they would not react to
        // taps.
        movementMethod = LinkMovementMethod.getInstance()
        setText(spanned)
    }

    fun setMultipleSpans(
        vararg items: SpanTarget
    ) {
        applySpans(
            items = *items
        )
    }

    fun setSingleSpan(
        item: SpanTarget
    ) {
        applySpans(
            item
        )
    }

}
