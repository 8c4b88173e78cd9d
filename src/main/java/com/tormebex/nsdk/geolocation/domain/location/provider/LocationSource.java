package com.tormebex.nsdk.geolocation.domain.location.provider;

import kotlin.coroutines.Continuation;

import location.LatLong;
import location.LocationResult;
import geolocation.check.LocationProviderCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationSource {
	/**
	 * Suspending call: the Object result is either a LocationResult or the coroutine suspension
	 * marker.
	 */
	@Nullable
	Object fetchLocation(@NotNull Continuation<? super LocationResult> $completion);

	void setListener(@NotNull LocationProviderCallback callback);

	/**
	 * Null when no location is available.
	 */
	@Nullable
	LatLong getLastLocation();
}
