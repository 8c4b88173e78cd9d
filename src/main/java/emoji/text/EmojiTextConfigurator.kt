package emoji.text

/**
 * Sets up emoji processing for text; PushNotificationModule runs it before Airship's take-off.
 */
interface EmojiTextConfigurator {
    fun initialize()
}
