/*
 * Wraps a single side menu item as a read-only property.
 */
package items

import menu.SideMenuItem

class ItemHolder(
        val item: SideMenuItem
)
