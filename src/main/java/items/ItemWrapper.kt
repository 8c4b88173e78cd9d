package items

import menu.ActionableMenuItem

/**
 * Accepts only an ActionableMenuItem, unlike ItemHolder's SideMenuItem.
 */
class ItemWrapper(
        val item: ActionableMenuItem
)
