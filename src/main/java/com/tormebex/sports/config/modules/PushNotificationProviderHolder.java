package com.tormebex.sports.config.modules;

import airship.AirshipObserverRegistry;

/**
 * The app's push SDK handle: set by UrbanAirshipConfigModule once Airship is initialized, read by
 * MainActivity.
 */
public final class PushNotificationProviderHolder {
    public static AirshipObserverRegistry provider;
}
