package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.view.View
import app.sheet.success.CartBottomSheet

/**
 * Kotlin lambda that makes the sheet’s progress indicator visible.
 *
 * Sets the visibility of [CartBottomSheet.progressView] on the provided [sheet] to visible.
 */
internal class ShowProgressAction(private val sheet: CartBottomSheet) : () -> Unit {

    /**
     * Shows the progress view by marking it visible.
     */
    override fun invoke() {
        // Only shows the indicator and never hides it, so repeated calls leave it visible.
        sheet.progressView.visibility = View.VISIBLE
    }
}
