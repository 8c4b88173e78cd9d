package com.tormebex.nsdk.geolocation.presenter

/**
 * An action run while handling the permission result.
 */
internal class HandlePermissionResultAction(private val presenter: GeoBlockPresenter) : () -> Unit {
    override fun invoke() {
        // Only updates the view; no permission or provider state is read.
        presenter.view.showLocationDisabled()
    }
}
