package drawer

/** The host of the side menu's drawer (MainActivity): the drawer wrapper closes it after a tapped item's action runs. */
interface DrawerDisplayer {
    fun setDrawerLocked(locked: Boolean)

    fun closeDrawers()
}
