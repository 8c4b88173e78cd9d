/*
 * Text view showing the legal description, built from a format string filled with five separate
 * strings. After setting the text, it makes four of those strings clickable spans that dispatch
 * their legal action. The under-age string gets a normal style span. All five spans go through
 * MultiSpannableTextView.setMultipleSpans.
 */
package com.tormebex.yesno.presentation.view

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.util.AttributeSet
import app.core.yesno.AppGraph
import com.tormebex.sports.android.R
import app.core.yesno.ui.text.RangeFinder
import app.core.yesno.ui.text.SpanTarget
import com.tormebex.yesno.presentation.model.ClickableActionSpan

class LegalDescriptionTextView : MultiSpannableTextView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null)
            : super(context, attrs, 0) {
        val responsibleGambling = context.getString(R.string.yesno_responsible_gambling)
        val gamblingCommission = context.getString(R.string.yesno_gambling_commission)
        val gamblingCommissioner = context.getString(R.string.yesno_gambling_commissioner)
        val underAgeGambling = context.getString(R.string.yesno_under_age_gambling)
        val ibas = context.getString(R.string.yesno_ibas)

        // The text must be set before the spans, since setMultipleSpans searches the current text
        // for each substring.
        text = context.getString(
            R.string.yesno_legal_description,
            responsibleGambling,
            underAgeGambling,
            gamblingCommission,
            gamblingCommissioner,
            ibas
        )

        val legalActions = AppGraph.get().legalActions

        // Each target is located by the same string that was passed into the format, so the span
        // lands on the inserted wording whatever the surrounding text is. A target whose finder
        // returns an empty range is skipped.
        setMultipleSpans(
            SpanTarget(
                ClickableActionSpan(legalActions.responsibleGambling, context),
                RangeFinder.Substring(responsibleGambling)
            ),
            SpanTarget(
                ClickableActionSpan(legalActions.gamblingCommission, context),
                RangeFinder.Substring(gamblingCommission)
            ),
            SpanTarget(
                ClickableActionSpan(legalActions.gamblingCommissioner, context),
                RangeFinder.Substring(gamblingCommissioner)
            ),
            SpanTarget(
                ClickableActionSpan(legalActions.ibas, context),
                RangeFinder.Substring(ibas)
            ),
            SpanTarget(
                StyleSpan(Typeface.NORMAL),
                RangeFinder.Substring(underAgeGambling)
            )
        )
    }
}
