/*
 * Runs non-null text through EmojiCompat; null input returns null without calling it.
 */
package emoji.text

import androidx.emoji2.text.EmojiCompat

class EmojiCompatProcessor(val emoji: EmojiCompat) : EmojiProcessor {

    override fun process(networkData: String?): CharSequence? {
        return networkData?.let { emoji.process(it) }
    }
}
