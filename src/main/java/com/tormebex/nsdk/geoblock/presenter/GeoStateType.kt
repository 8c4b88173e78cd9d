/*
 * Button actions that the presenter's handleState maps to view calls and analytics.
 */
package com.tormebex.nsdk.geoblock.presenter

enum class GeoStateType {
    REQUEST_GEO_PERMISSION,
    ENABLE_LOCATION,
    RETRY_LOCATION_READ,
    GO_TO_WEBSITE,
    OPEN_SETTINGS
}
