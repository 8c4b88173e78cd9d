package app.emoji

import android.content.Context
import app.config4.AppConfigHolder
import emoji.text.EmojiProcessor2
import emoji.text.EmojiSetup
import i2.a_2
import i2.e_2
import r1.f_2
import collections.b_2

class EmojiInitializer(private val context: Context) : EmojiSetup {
    private val initCallback: a_2.d_2 = EmojiInitCallback()

    override fun initialize() {
        val fontRequest = f_2()
        val config = e_2(context, fontRequest)
        // Registers the init callback on the config
        if (config.c == null) {
            config.c = b_2()
        }
        config.c.add(initCallback)
        config.b = true
        // Creates the shared instance only once
        if (a_2.i == null) {
            // Checked again under the lock so concurrent calls build one instance; later calls
            // keep the first.
            synchronized(a_2.h) {
                if (a_2.i == null) {
                    a_2.i = a_2(config)
                }
            }
        }
    }

    private class EmojiInitCallback : a_2.d_2() {
        override fun a(throwable: Throwable?) {
            // A failure is only printed; AppConfigHolder.settings keeps its previous value.
            throwable?.printStackTrace()
            a_2.a().i(this)
        }

        override fun b() {
            val emojiCompat = a_2.a()
            AppConfigHolder.settings = EmojiProcessor2(emojiCompat)
            emojiCompat.i(this)
        }
    }
}
