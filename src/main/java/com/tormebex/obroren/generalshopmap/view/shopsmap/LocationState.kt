/*
 * One map point, as latitude and longitude, plus a tag string.
 */
package com.tormebex.obroren.generalshopmap.view.shopsmap

data class LocationState(
    val latitude: Double,
    val longitude: Double,
    val tag: String
)
