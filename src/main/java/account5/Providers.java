/*
 * Holds two mutable static analytics providers that start as the DefaultAccountAnalytics and
 * DefaultAccountHeaderAnalytics singletons and can be reassigned by any caller.
 */
package account5;

import org.jetbrains.annotations.NotNull;

import vj.AccountAnalytics;
import vj.AccountHeaderAnalytics;
import vj.DefaultAccountAnalytics;
import vj.DefaultAccountHeaderAnalytics;

public final class Providers {
    @NotNull
    public static AccountAnalytics defaultValueProvider = DefaultAccountAnalytics.INSTANCE;

    @NotNull
    public static AccountHeaderAnalytics defaultToggleProvider = DefaultAccountHeaderAnalytics.INSTANCE;
}
