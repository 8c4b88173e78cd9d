/*
 * Copies a parsed side menu, keeping its default title and only the items the matcher accepts.
 */
package app.filter3

import app.filter2.ItemMatcher
import app.sidemenu4.SideMenuParserResult

fun SideMenuParserResult.filterItems(filter: ItemMatcher): SideMenuParserResult =
    SideMenuParserResult(defaultTitle, items.filter(filter::matches).toTypedArray())
