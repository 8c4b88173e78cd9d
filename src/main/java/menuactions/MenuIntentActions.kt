package menuactions

/** The local broadcasts that the side menu sends to the main screen. */
enum class MenuIntentActions(private val action: String) {
    CALL_US("com.example.app.menu.CALL_US"),
    INBOX("com.example.app.menu.INBOX");

    fun action() = action
}
