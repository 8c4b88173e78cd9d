package com.tormebex.nsdk.geoblock.view

import android.view.View

/** Opens the geo-block screen's more-info page and tracks the click. */
internal class MoreInfoClickListener(private val fragment: GeoBlockFragment) : View.OnClickListener {
    override fun onClick(view: View) = with(fragment.getPresenter()) {
        this.view.start()
        analytics.trackGeolocationMoreInfo()
    }
}
