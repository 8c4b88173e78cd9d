/*
 * Layout of six legal image buttons, each wired in the constructor to its action from the app
 * graph's legalActions. The layout is inflated into this view first, then each button is found
 * through a per-instance id cache and given its ExposedAction.
 */
package com.tormebex.yesno.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.yesno.AppGraph
import com.tormebex.sports.android.R

class LegalButtonsView : ConstraintLayout {

    /**
     * Created on first lookup; maps view ids to the result of findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null)
            : super(context, attrs, 0)

    init {
        ViewGroup.inflate(context, R.layout.view_legal_buttons, this)
        // Every id below must exist in the inflated layout as a ClickableActionImageButton, or the
        // cast throws while the view is being built.
        val legalActions = AppGraph.get().legalActions
        (findCachedView(R.id.legalButtons_ageInfo) as ClickableActionImageButton).setClickableAction(
            legalActions.ageInfo
        )
        (findCachedView(
            R.id.legalButtons_gambleAware
        ) as ClickableActionImageButton).setClickableAction(
            legalActions.gambleAware
        )
        (findCachedView(
            R.id.legalButtons_gambleTherapy
        ) as ClickableActionImageButton).setClickableAction(
            legalActions.gambleTherapy
        )
        (findCachedView(R.id.legalButtons_gbga) as ClickableActionImageButton).setClickableAction(
            legalActions.gbga
        )
        (findCachedView(
            R.id.legalButtons_gamersAnonymous
        ) as ClickableActionImageButton).setClickableAction(
            legalActions.gamersAnonymous
        )
        (findCachedView(R.id.legalButtons_responsibleGaming) as ClickableActionImageButton).setClickableAction(
            legalActions.responsibleGaming
        )
    }

    // looks a view up once and keeps it, a missing one included
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null entry, whether never looked up or not found, makes this call findViewById again,
        // so only found views are served from the cache.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
