/*
 * Runs the geolocation gate for a view: a check starts only when the checker reports it can, and
 * otherwise refreshState picks a view action from the stored location flag, the permission and
 * whether location is enabled. Check results come back through geolocationCallback, which first
 * records analytics and then calls one view method per result state. Permission results and button
 * clicks route back into performGeoCheck or straight to view calls. The stored location flag and
 * resolutionShown are the shared state that changes what later calls do.
 */
package com.tormebex.nsdk.geoblock.presenter

import com.google.android.gms.common.api.ResolvableApiException
import com.tormebex.nsdk.geoblock.domain.locationchecker.model.GeolocationResultState
import com.tormebex.nsdk.geoblock.view.GeoBlockFragment
import app.analytics.geolocation.GeolocationAnalytics
import app.location.LocationAvailabilityChecker
import app.location2.LastKnownLocationStore
import app.permissions2.LocationPermissionChecker
import app.permission2.LocationPermissionChecker as LocationFeatureAwareLocationPermissionManager
import config2.GeoBlockConfig
import geolocation.check.GeoBlockChecker
import geolocation.model.GeolocationResult

internal class GeoBlockPresenter(
    internal val view: GeoBlockFragment.Contractor,
    private val geolocationChecker: GeoBlockChecker,
    private val permissionChecker: LocationPermissionChecker,
    private val permissionManager: LocationFeatureAwareLocationPermissionManager,
    private val locationAvailabilityChecker: LocationAvailabilityChecker,
    private val geoRepository: LastKnownLocationStore,
    private val geoConfig: GeoBlockConfig,
    internal val analytics: GeolocationAnalytics
) {

    /**
     * Set once a resolvable exception has been handed to the view; while it stays true, later
     * USER_ATTENTION_REQUIRED results produce no view call.
     */
    internal var resolutionShown = false

    /** Triggering application startup geo check flow. */
    fun startPresenting() {
        analytics.trackGeolocationWelcomePageState()
        // Clears the stored location flag only if a check actually starts; otherwise refreshState
        // decides what the view shows.
        performGeoCheck(
            { geoRepository.setLocationFlag(false) },
            { refreshState() }
        )
    }

    /** Calling when we need to perform geographic check or available state has changed. */
    fun performGeoCheck(
        onLocationCheckPerformed: () -> Unit,
        onCheckUnavailable: () -> Unit
    ) {
        // onLocationCheckPerformed runs before the view calls and before the check is started, so
        // state it changes is already in place when the check starts.
        if (geolocationChecker.canCheck()) {
            onLocationCheckPerformed()
            view.onError()
            view.onGeoAllowed()
            geolocationChecker.checkGeolocation(::geolocationCallback)
        } else {
            onCheckUnavailable()
        }
    }

    /** Triggering location permissions result. */
    fun handlePermissionResult(permissions: Array<out String>, grantResults: IntArray) {
        // A true result means the permission was granted.
        val isPermissionGranted = permissionManager.onPermissionResult(permissions, grantResults)
        if (isPermissionGranted) {
            // Clears the flag and checks again; if the checker still cannot check, the view is
            // asked to retry instead.
            geoRepository.setLocationFlag(false)
            performGeoCheck(
                {},
                { view.retry() }
            )
            analytics.trackGrantSystemPermissionClick()
        } else {
            // Setting the flag on denial means a later refreshState, with location enabled,
            // resumes the view instead of asking for permission again.
            val havePermissions = permissionManager.hasLocationPermission()
            if (!havePermissions) {
                geoRepository.setLocationFlag(true)
                view.onResume()
            } else if (!permissionManager.onPermissionResult(permissions, grantResults)) {
                geoRepository.setLocationFlag(true)
                view.onResume()
                analytics.trackNotGrantSystemPermissionClick()
            }
        }
    }

    /** Triggering this sequence of actions when recovering due to permission or enabled location
     * changes. */
    private fun refreshState() {
        // Missing permission takes priority over disabled location. Example: flag clear,
        // permission granted and location enabled matches no branch, so the view is left
        // unchanged.
        if (geoRepository.isLocationFlagSet() && locationAvailabilityChecker.isLocationEnabled) {
            view.onResume()
        } else {
            if (!permissionChecker.hasLocationPermission()) {
                view.showLoading()
                view.stop()
                analytics.trackGrantPermissionClick()
            } else if (!locationAvailabilityChecker.isLocationEnabled) {
                view.retry()
                analytics.trackGeolocationDisabledLocationState()
            }
        }
    }

    /** Handling buttons' click. */
    fun handleState(stateType: GeoStateType) {
        when (stateType) {
            GeoStateType.REQUEST_GEO_PERMISSION -> {
                view.stop()
                analytics.trackGrantPermissionClick()
            }
            GeoStateType.ENABLE_LOCATION -> {
                view.onCountryBlocked()
            }
            GeoStateType.RETRY_LOCATION_READ -> {
                // Both callbacks are no-ops, so a retry while the checker cannot check changes
                // nothing on the view; only the retry is tracked.
                performGeoCheck(
                    {},
                    {}
                )
                analytics.trackGeolocationRetry()
            }
            GeoStateType.GO_TO_WEBSITE -> {
                view.showMessage(geoConfig.goToWebsiteUrl)
                analytics.trackGeolocationOpenBrowser()
            }
            GeoStateType.OPEN_SETTINGS -> {
                view.onPause()
                analytics.trackGeolocationOpenSettings()
            }
        }
    }

    /** Geolocation callback handler. */
    private fun geolocationCallback(result: GeolocationResult) {
        val response = result.response
        // A null or empty country code is tracked as unknown whatever the state; this first when
        // only records analytics, and the second one drives the view.
        if (response.countryCode.isNullOrEmpty()) {
            analytics.trackGeocodingUnknownState()
        }
        when (result.state) {
            GeolocationResultState.BANNED -> {
                analytics.trackGeocodingBanned(response.countryCode)
            }
            GeolocationResultState.TIMEOUT -> {
                // Reports the simple class name of the error, or "unknown" when the result carries
                // none.
                val name = response.error?.let { exception -> exception::class.java.simpleName } ?: "unknown"
                analytics.trackGeocodingTimedOut(name)
            }
            else -> {}
        }

        when (result.state) {
            GeolocationResultState.ALLOWED -> {
                view.onLocationChanged(response)
            }
            GeolocationResultState.BANNED -> {
                view.hideLoading()

                // Dismisses only when the config enables showMoreInfo.
                if (geoConfig.showMoreInfo) view.dismiss()

                analytics.trackGeolocationBannedCountryState()
            }
            GeolocationResultState.USER_ATTENTION_REQUIRED -> {
                // requireNotNull throws IllegalArgumentException if this state arrives without an
                // error.
                val exception = requireNotNull(response.error)
                // Exceptions that are not resolvable, and any result after the first resolution,
                // are dropped silently.
                if (!resolutionShown && exception is ResolvableApiException) {
                    view.onResolutionRequired(exception)
                    resolutionShown = true
                }
            }
            GeolocationResultState.TIMEOUT -> {
                // refreshState runs first, so a permission or disabled-location prompt may reach
                // the view before the retry request.
                refreshState()
                view.onRetryRequested(GeoRetryType.UNABLE_TO_DETERMINE_LOCATION)
                analytics.trackGeolocationUnableToDetermineState()
            }
        }
    }
}
