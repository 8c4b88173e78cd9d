/*
 * Names the ways the app can be launched, each paired with a display string.
 */
package com.tormebex.sports.android.analytics.applaunch

enum class AppLaunchMethod(val value: String) {
    COLD("Cold"),
    WARM("Warm"),
    DEEPLINK("DeepLink"),
    APP_LINK("AppLink"),
    PUSH_NOTIFICATION("PushNotification"),
    WIDGET("Widget"),
    UNKNOWN("Unknown")
}
