package menuactions

/**
 * The local broadcasts that the side menu sends to the main screen. INBOX is the target of the menu's
 * inbox item (NATIVE_NAVIGATION), which `actions.LocalBroadcastActionHandler` broadcasts as the action.
 */
enum class MenuIntentActions(private val action: String) {
    CALL_US("com.example.app.menu.CALL_US"),
    INBOX("whNative://navigation/inbox");

    fun action() = action
}
