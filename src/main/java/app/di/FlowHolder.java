/*
 * Holds a replaceable static LocaleProvider, initialised to a DefaultLocale instance.
 */
package app.di;

import locale.DefaultLocale;
import locale.LocaleProvider;

import org.jetbrains.annotations.NotNull;

public final class FlowHolder {
    @NotNull
    public static LocaleProvider flow = new DefaultLocale();
}
