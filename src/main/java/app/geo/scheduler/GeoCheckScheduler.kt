package app.geo.scheduler

/**
 * Schedules the next periodic geolocation check, or cancels the one scheduled.
 */
interface GeoCheckScheduler {
    fun schedule()

    fun cancel()
}
