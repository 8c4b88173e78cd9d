/*
 * Resolves AppStorage from the ServiceLocator once, at class load, so the locator must already be
 * able to supply it before this class is first touched.
 */
package app.log;

import kotlin.jvm.JvmField;

import locator.ServiceLocator;

import org.jetbrains.annotations.NotNull;

import storage.AppStorage;

public final class LoggerHolder {
    @JvmField
    @NotNull
    public static AppStorage logger = ServiceLocator.get(AppStorage.class);
}
