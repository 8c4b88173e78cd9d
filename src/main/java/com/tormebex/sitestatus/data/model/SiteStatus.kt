package com.tormebex.sitestatus.data.model

/**
 * Represents the status of a site.
 * Each status value corresponds to a specific state of the site and
 * is represented with a string value.
 * The available statuses are:
 * - SERVICE_DOWN: The site service is down.
 * - QUEUE_ACTIVE: The site queue is active.
 * - QUEUE_PREPARING: The site queue is preparing.
 * - QUEUE_INACTIVE: The site queue is inactive.
 * - STATUS_ERROR: An error occurred when fetching the site status.
 *
 * @property value The string representation of the site status.
 */
public enum class SiteStatus(public val value: String) {
    /**
     * Each value is compared exactly with the status strings in the response, so changing one
     * changes which responses map to it.
     */
    SERVICE_DOWN("down"),
    QUEUE_ACTIVE("active"),
    QUEUE_PREPARING("preparing"),
    QUEUE_INACTIVE("inactive"),
    /**
     * Also the fallback when nothing matches or the request fails.
     */
    STATUS_ERROR("")
}
