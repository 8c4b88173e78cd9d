/*
 * Location permission progress: not yet known, being requested, or resolved as granted or denied.
 */
package com.tormebex.obroren.generalshopmap.presentationmodel

enum class LocationPermissionState {
    UNKNOWN,
    REQUESTING,
    GRANTED,
    DENIED
}
