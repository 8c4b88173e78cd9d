/*
 * Reasons given to the view when the presenter asks for a retry.
 */
package com.tormebex.nsdk.geoblock.presenter

enum class GeoRetryType {
    UNABLE_TO_DETERMINE_LOCATION,
    HIGH_ACCURACY_CANCELED
}
