/*
 * Wraps one actionable menu item as a read-only property.
 */
package items

import menuitems.ActionableMenuItem

class ItemWrapper(
        val item: ActionableMenuItem
)
