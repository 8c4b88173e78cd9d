package emoji.text

import emojisupport.EmojiParser

class EmojiProcessor2(val emoji: EmojiParser) : EmojiProcessor {

    /**
     * Null input returns null without calling the parser.
     */
    override fun process(networkData: String?): CharSequence? {
        return networkData?.let { emoji.parse(it) }
    }
}
