/*
 * Layout of three legal text links: help, terms and conditions, and privacy. The constructor sizes
 * and pads the view itself and then inflates its layout. It then gives each link text view one
 * ClickableActionSpan covering its whole text, so a tap anywhere on that text dispatches the
 * matching action from the app graph.
 */
package com.tormebex.yesno.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.yesno.AppGraph
import com.tormebex.sports.android.R
import app.core.yesno.ui.text.RangeFinder
import app.core.yesno.ui.text.SpanTarget
import com.tormebex.yesno.presentation.model.ClickableActionSpan

class LegalLinksView : ConstraintLayout {

    private var viewCache: HashMap<Int, View?>? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null)
            : super(context, attrs, 0) {
        // Captured here because inside the with blocks below, context would resolve to the text
        // view's own context rather than this layout's.
        val ctx = context
        // Full width and content height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same horizontal margin dimension is used as left and right padding, with no vertical
        // padding.
        with(resources.getDimensionPixelSize(R.dimen.yesno_coupon_item_margin_horizontal)) {
            setPadding(this, 0, this, 0)
        }
        ViewGroup.inflate(context, R.layout.view_legal_links, this)
        val legalActions = AppGraph.get().legalActions
        // Each lookup must yield a MultiSpannableTextView; a missing or different view makes the
        // cast throw.
        with(
            findCachedView(
                R.id.legalLinks_help
            ) as MultiSpannableTextView
        ) {
            setSingleSpan(
                SpanTarget(
                    ClickableActionSpan(legalActions.help, ctx),
                    RangeFinder.Whole
                )
            )
        }

        with(
            findCachedView(
                R.id.legalLinks_termsAndConditions
            ) as MultiSpannableTextView
        ) {
            setSingleSpan(
                SpanTarget(
                    ClickableActionSpan(legalActions.termsAndConditions, ctx),
                    RangeFinder.Whole
                )
            )
        }
        with(
            findCachedView(
                R.id.legalLinks_privacy
            ) as MultiSpannableTextView
        ) {
            setSingleSpan(
                SpanTarget(
                    ClickableActionSpan(legalActions.privacy, ctx),
                    RangeFinder.Whole
                )
            )
        }
    }

    // looks a view up once and keeps it, a missing one included
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null entry makes this call findViewById again, so only found views are served from the
        // cache.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
