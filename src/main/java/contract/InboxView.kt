package contract

/**
 * The inbox screen as its presenter drives it.
 */
interface InboxView {
    fun setPortrait()

    fun unlockOrientation()

    fun setMessageId(newMessageId: String?)

    fun showMessageActivity(messageId: String)
}
