package com.tormebex.nsdk.geolocation.presenter

/**
 * An action that resets the location settings state when presenting starts.
 */
internal class StartPresentingSettingsAction(private val presenter: GeoBlockPresenter) : () -> Unit {
    override fun invoke() {
        // Cleared so checkLocationState cannot report location enabled from a stale flag.
        presenter.locationSettings.setOpened(false)
    }
}
