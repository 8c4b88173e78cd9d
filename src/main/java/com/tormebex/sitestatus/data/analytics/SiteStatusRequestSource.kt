package com.tormebex.sitestatus.data.analytics

/**
 * Represents the source of a status request.
 * Each value corresponds to a string representation that is used for analytics tracking.
 *
 * @param sourceName The string representation of the request source for tracking.
 */
public enum class SiteStatusRequestSource(public val sourceName: String) {
    /**
     * The status request is initiated at the time of app launch.
     */
    APP_LAUNCH("AppLaunch"),

    /**
     * The status request is initiated when the app comes to the foreground.
     */
    FOREGROUND("Foreground"),

    /**
     * The status request is initiated by a background worker.
     */
    BACKGROUND_WORKER("BackgroundWorker"),

    /**
     * The previous request source.
     */
    PREVIOUS("")
}
