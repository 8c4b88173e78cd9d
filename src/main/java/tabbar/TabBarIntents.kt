package tabbar

import com.tormebex.core.arch.Event

/** Loads the configured tabs and starts following page, betslip and login changes. */
object LoadTabBarItems : Event

/** Logged out: the account tabs (my bets) lose their badge and are disabled. */
object DisableAccountTabBarItems : Event

object HideAccountTabBarItems : Event
