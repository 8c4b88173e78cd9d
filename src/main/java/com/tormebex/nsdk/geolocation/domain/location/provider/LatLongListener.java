/*
 * Callback for a location lookup: onLocation may receive null, and onError receives the failure's
 * exception.
 */
package com.tormebex.nsdk.geolocation.domain.location.provider;

import location.LatLong;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LatLongListener {
  void onLocation(@Nullable LatLong latLong);

  void onError(@NotNull Exception exception);
}
