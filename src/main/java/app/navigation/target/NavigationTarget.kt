package app.navigation.target

/**
 * Where a navigation action leads: a resolved url, or nowhere known.
 */
sealed class NavigationTarget {
    data class Url(val url: String) : NavigationTarget()

    object Unknown : NavigationTarget()
}
