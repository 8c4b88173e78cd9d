package com.google.android.gms.common.api;

import airship.AirshipObserverRegistry;

/**
 * The app's push SDK handle: set by UrbanAirshipConfigModule once Airship is initialized, read by
 * MainActivity.
 */
public final class h_2 {
    public static AirshipObserverRegistry b;
}
