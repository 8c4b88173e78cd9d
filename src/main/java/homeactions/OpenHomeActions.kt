package homeactions

import home.OpenHomeActionFactory

/** The factory of the plain "open home" action. */
object OpenHomeActions {
    @JvmStatic
    fun defaultFactory() = OpenHomeActionFactory()
}
