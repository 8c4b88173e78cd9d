/*
 * Wraps an underlying exception as the cause of a geocoding-specific exception.
 */
package com.tormebex.nsdk.geolocation.domain.geocoder

class GeocoderException (
    cause: Exception
) : Exception(cause)
