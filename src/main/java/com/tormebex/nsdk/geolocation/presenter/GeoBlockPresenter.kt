/*
 * Drives a geolocation check screen. handleState turns an incoming state into a view update and an
 * analytics event, and for FAILURE starts a check through performGeoCheck. When a check runs, the
 * view is reset to progress and checker.check hands its result to geolocationCallback. That
 * callback records analytics first and then updates the view by status. The settings resolution is
 * shown at most once per presenter, which resolutionRequested tracks, and ERROR results fall back
 * to checkLocationState.
 */
package com.tormebex.nsdk.geolocation.presenter

import com.tormebex.nsdk.geolocation.analytics.Analytics
import com.tormebex.nsdk.geolocation.config.Config
import com.tormebex.nsdk.geolocation.domain.location.provider.LocationSource as LocationProvider
import com.tormebex.nsdk.geolocation.domain.location.checker.GeolocationChecker
import com.tormebex.nsdk.geolocation.system.permission.PermissionChecker
import com.tormebex.nsdk.geolocation.system.network.Connectivity
import com.tormebex.nsdk.geolocation.view.GeoBlockView
import com.tormebex.nsdk.geolocation.settings.LocationSettings

import com.google.android.gms.common.api.ResolvableApiException
import com.tormebex.nsdk.geolocation.domain.location.checker.model.GeolocationResult
import com.tormebex.nsdk.geolocation.domain.location.checker.model.GeolocationResultStatus

/**
 * Presenter for the geolocation check shown in [GeoBlockView].
 */
internal class GeoBlockPresenter(
    internal val view: GeoBlockView,
    private val checker: GeolocationChecker,
    private val permissionChecker: PermissionChecker,
    private val connectivity: Connectivity,
    private val locationProvider: LocationProvider,
    internal val locationSettings: LocationSettings,
    private val config: Config,
    private val analytics: Analytics
) {

    /**
     * Set to true as soon as the location settings resolution has been shown,
     * so that it is not requested again.
     */
    private var resolutionRequested = false

    /**
     * prepareCheckAction runs before the view reset. When no check is available, only startAction
     * runs and the view is left untouched.
     */
    private fun performGeoCheck(prepareCheckAction: () -> Unit, startAction: () -> Unit) {
        if (checker.isCheckAvailable()) {
            prepareCheckAction()
            view.resetState()
            view.showProgress()
            // The result arrives later through geolocationCallback, so nothing here waits for it.
            checker.check(this::geolocationCallback)
        } else {
            startAction()
        }
    }

    /**
     * A handler for [GeolocationResult] instances when geolocation checking is complete
     * and a result is available to process.
     */
    private fun geolocationCallback(geolocationResult: GeolocationResult) {

        // A missing message is tracked for every status, including PASS, apart from the
        // status-specific tracking below.
        if (geolocationResult.detail.message.isNullOrEmpty()) {
            analytics.trackMissingMessage()
        }

        // This analytics pass always runs before the view pass below, so each result is reported
        // even if a view call throws.
        when (geolocationResult.status) {
            GeolocationResultStatus.FAIL -> {
                analytics.trackFailureMessage(geolocationResult.detail.message)
            }
            GeolocationResultStatus.ERROR -> {
                // Reports the class name of the error, or "unknown" when there is none
                val errorType: String =
                    if (geolocationResult.detail.error != null)
                        // The class's simple name is reported, so an IOException is reported as
                        // "IOException".
                        geolocationResult.detail.error.javaClass.simpleName
                    else
                        "unknown"
                analytics.trackErrorType(errorType)
            }
            else -> {
            }
        }

        when (geolocationResult.status) {
            GeolocationResultStatus.PASS -> {
                view.showPassed(geolocationResult.detail)
            }

            GeolocationResultStatus.FAIL -> {
                view.showFailed()
                // showFailed always runs, and performFailureAction runs only when the config
                // enables it.
                if (config.failureActionEnabled) {
                    view.performFailureAction()
                }
                analytics.trackGeoBlocked()
            }
            GeolocationResultStatus.RESOLVABLE -> {

                val throwable: Throwable? = geolocationResult.detail.error
                // requireNotNull throws IllegalArgumentException when a RESOLVABLE result carries
                // no error.
                requireNotNull(throwable)

                // Any other throwable, or a second resolvable result, leaves the view unchanged in
                // this branch.
                if (!resolutionRequested && throwable is ResolvableApiException) {
                    view.showResolution(throwable)
                    resolutionRequested = true
                }
            }
            GeolocationResultStatus.ERROR -> {
                // The location-state check runs before the retry prompt, so the view can get both
                // updates for one result.
                checkLocationState()
                view.showRetry(GeoRetryType.UNABLE_TO_DETERMINE_LOCATION)
                analytics.trackUnableToDetermineLocation()
            }
        }
    }

    /**
     * The first matching branch wins. For example, with settings not opened, permission granted
     * and the provider disabled, only showLocationDisabled runs. With settings not opened,
     * permission granted and the provider enabled, nothing is shown.
     */
    fun checkLocationState() {
        when {
            locationSettings.isOpened() && locationProvider.isEnabled() -> view.onLocationEnabled()
            !permissionChecker.isGranted() -> view.showPermissionRequired()
            !locationProvider.isEnabled() -> {
                view.showLocationDisabled()
                analytics.trackLocationDisabled()
            }
        }
    }

    fun handleState(state: GeoStateType) {
        when (state) {
            GeoStateType.SUCCESS -> {
                view.showSuccess()
            }
            GeoStateType.FAILURE -> {
                // Both actions are empty, so FAILURE either starts a fresh check or changes
                // nothing in the view.
                performGeoCheck({}, {
                }
                )
                // This is tracked whether or not a check started, and before any asynchronous
                // result arrives.
                analytics.trackFailureState()
            }
            GeoStateType.ERROR -> {
                view.showError(config.errorDetails)
                analytics.trackErrorState()
            }
            GeoStateType.DISABLED -> {
                view.showDisabled()
                analytics.trackDisabledState()
            }
            GeoStateType.REQUEST_ACCESS_LOCATION -> {
                view.showRequestAccessLocation()
                analytics.trackRequestAccessLocationState()
            }
        }
    }
}
