/*
 * Pairs a default title with the parsed menu items; equals compares the array by reference.
 */
package app.sidemenu4

import menu.SideMenuItem

data class SideMenuParserResult(
    val defaultTitle: String,
    val items: Array<SideMenuItem>
)
