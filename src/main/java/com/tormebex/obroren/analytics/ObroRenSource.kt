/*
 * Enum of menu entry points, each carrying its analytics parameter value.
 */
package com.tormebex.obroren.analytics

enum class ObroRenSource(val analyticsParamName: String) {
    MY_ACCOUNT("AccountMenu"),
    SIDE_MENU("SideMenu")
}
