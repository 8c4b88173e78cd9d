package com.tormebex.nsdk.geoblock.view

import android.view.View

/**
 * Ignores the clicked view and sends the click to the fragment's presenter.
 */
internal class GeoBlockRetryClickListener(private val fragment: GeoBlockFragment) : View.OnClickListener {

    // "this.view" is the presenter's view, not the clicked View parameter
    override fun onClick(view: View) = with(fragment.presenter) {
        this.view.retry()
        // Analytics is recorded only after the retry has been started.
        analytics.retryClicked()
    }
}
