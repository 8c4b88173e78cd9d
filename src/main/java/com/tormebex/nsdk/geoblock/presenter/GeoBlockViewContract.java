/*
 * Commands and callbacks for a geo-block view. They cover start, stop, resume and pause, location
 * and resolution updates, retry requests, loading and message display, and the three outcomes:
 * error, country blocked, or allowed.
 */
package com.tormebex.nsdk.geoblock.presenter;

import com.google.android.gms.common.api.ResolvableApiException;

import geolocation.model.GeolocationResponse;

import org.jetbrains.annotations.NotNull;

public interface GeoBlockViewContract {
    void onLocationChanged(@NotNull GeolocationResponse geolocationResponse);

    /**
     * A Play services ResolvableApiException can start a system dialog asking the user to fix
     * location settings.
     */
    void onResolutionRequired(@NotNull ResolvableApiException resolvableApiException);

    void onRetryRequested(@NotNull GeoRetryType retryType);

    void onResume();

    void onPause();

    void showMessage(@NotNull String str);

    void showLoading();

    void hideLoading();

    void start();

    void stop();

    void dismiss();

    void retry();

    void onError();

    void onCountryBlocked();

    void onGeoAllowed();
}
