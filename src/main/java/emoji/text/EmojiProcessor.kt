package emoji.text

/**
 * Turns text from the network into text with emoji the device can show.
 */
interface EmojiProcessor {
    fun process(networkData: String?): CharSequence?
}
