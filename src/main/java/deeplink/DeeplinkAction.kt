package deeplink

/**
 * Recognises one kind of deep link.
 */
interface DeeplinkAction {
    fun matches(deeplink: String): Boolean
}
