package com.tormebex.nsdk.geolocation.presenter

/**
 * An action that checks the location state when presenting starts.
 */
internal class StartPresentingCheckAction(private val presenter: GeoBlockPresenter) : () -> Unit {
    override fun invoke() {
        // Delegates fully, so view updates follow the presenter's branch order.
        presenter.checkLocationState()
    }
}
