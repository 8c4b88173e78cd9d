/*
 * Three display states whose ordinals rise from minimised (0) to fully expanded (2).
 */
package com.tormebex.obroren.generalshopmap.presentationmodel

enum class DisplayMode {
    MINIMISED,
    PARTIALLY_EXPANDED,
    FULLY_EXPANDED
}
