/*
 * Holds one replaceable, process-wide account menu source, initialised to ConfigDefaults.DEFAULT.
 */
package config;

import accountmenu.AccountMenuSource;
import accountmenu.ConfigDefaults;

import org.jetbrains.annotations.NotNull;

public final class DefaultHolder {
    public static @NotNull
    AccountMenuSource accountMenuSource = ConfigDefaults.DEFAULT;
}
