/*
 * Maps each web component type to the fixed component name string that getComponentName returns.
 */
package com.tormebex.sports.webperformance.model

enum class WebComponentType(private val componentName: String) {
    BANNER("marketingBanners"),
    BOTTOM_TOOLBAR("bottomToolbar"),
    SPORTS_CARDS("sportCardsList"),
    CAROUSEL("carousel"),
    BET_SLIP("betslip");

    fun getComponentName(): String {
        return componentName
    }
}
