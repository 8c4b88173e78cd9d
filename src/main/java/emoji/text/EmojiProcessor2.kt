package emoji.text

import androidx.emoji2.text.EmojiCompat as EmojiParser

class EmojiProcessor2(val emoji: EmojiParser) : EmojiProcessor {

    /**
     * Null input returns null without calling the parser.
     */
    override fun process(networkData: String?): CharSequence? {
        return networkData?.let { emoji.process(it) }
    }
}
