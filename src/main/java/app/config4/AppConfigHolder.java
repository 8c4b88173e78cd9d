/*
 * Holds a replaceable, process-wide EmojiProcessor that starts as DefaultSettings.processor.
 */
package app.config4;

import emoji.text.DefaultSettings;
import emoji.text.EmojiProcessor;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class AppConfigHolder {

    @NotNull
    public static EmojiProcessor settings = DefaultSettings.processor;
}
