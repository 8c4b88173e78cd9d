package tabbar

/** Reports taps on the bottom tab bar. */
interface TabBarAnalytics {
    fun onTabBarTapped(tapId: String)
}
