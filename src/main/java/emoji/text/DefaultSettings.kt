package emoji.text

/**
 * The emoji processor used until emoji support has loaded: text is shown as it came.
 */
object DefaultSettings {
    @JvmField
    val processor: EmojiProcessor = object : EmojiProcessor {
        override fun process(networkData: String?): CharSequence? = networkData
    }
}
