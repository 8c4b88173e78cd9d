package navigation

/**
 * A screen part told when Back is pressed on its host.
 */
interface BackHandler {
    fun handleBack()
}
