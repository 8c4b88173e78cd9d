package navigation

/**
 * Where the home screen should open when the app navigates there.
 */
sealed interface HomeDestination {
    /** The home screen's own start page. */
    object Default : HomeDestination
}
