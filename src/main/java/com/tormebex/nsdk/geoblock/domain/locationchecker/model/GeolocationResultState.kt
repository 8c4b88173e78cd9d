/*
 * Outcomes of a geolocation check; the presenter reacts to each one separately.
 */
package com.tormebex.nsdk.geoblock.domain.locationchecker.model

enum class GeolocationResultState {
    ALLOWED,
    BANNED,
    USER_ATTENTION_REQUIRED,
    TIMEOUT,
}
