/*
 * True when the menu item's title has at least one character.
 */
package app.sidemenu3

import menu.SideMenuItem

fun SideMenuItem.hasTitle() = title.isNotEmpty()
