/*
 * Carries a side menu item together with its parent item, both read-only.
 */
package items

import menu.SideMenuItem

class ItemPair(
        val parentItem: SideMenuItem,
        val item: SideMenuItem
)
