package app.navigation.target

/**
 * Where a navigation action leads: a resolved url, the home page, or nowhere known.
 */
sealed class NavigationTarget {
    data class Url(val url: String) : NavigationTarget()

    object Unknown : NavigationTarget()

    object Home : NavigationTarget()
}
