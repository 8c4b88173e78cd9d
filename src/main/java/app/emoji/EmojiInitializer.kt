package app.emoji

import android.content.Context
import app.config4.AppConfigHolder
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import emoji.text.EmojiCompatProcessor
import emoji.text.EmojiTextConfigurator as EmojiSetup

class EmojiInitializer(private val context: Context) : EmojiSetup {
    private val initCallback: EmojiCompat.InitCallback = EmojiInitCallback()

    override fun initialize() {
        // The font request of the system's emoji font provider; without one emoji stay as they are.
        val config = DefaultEmojiCompatConfig.create(context) ?: return
        // Registers the init callback on the config
        config.registerInitCallback(initCallback)
        config.setReplaceAll(true)
        // Creates the shared instance only once
        if (!EmojiCompat.isConfigured()) {
            // init checks again under its lock so concurrent calls build one instance; later calls
            // keep the first.
            EmojiCompat.init(config)
        }
    }

    private class EmojiInitCallback : EmojiCompat.InitCallback() {
        override fun onFailed(throwable: Throwable?) {
            // A failure is only printed; AppConfigHolder.settings keeps its previous value.
            throwable?.printStackTrace()
            EmojiCompat.get().unregisterInitCallback(this)
        }

        override fun onInitialized() {
            val emojiCompat = EmojiCompat.get()
            AppConfigHolder.settings = EmojiCompatProcessor(emojiCompat)
            emojiCompat.unregisterInitCallback(this)
        }
    }
}
