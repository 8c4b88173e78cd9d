/*
 * Current-location click state, where isClicked is true only for CLICKED and never for INITIAL.
 */
package com.tormebex.obroren.generalshopmap.view.searchshopspanel

internal enum class CurrentLocationState {
    INITIAL,
    CLICKED,
    UNCLICKED;

    val isClicked get() = this == CLICKED
}
