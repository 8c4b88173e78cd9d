/*
 * Applies a module's settings to the given configuration provider.
 */
package com.tormebex.sports.config.modules;

import appconfig.ConfigProvider;

import org.jetbrains.annotations.NotNull;

public interface ModuleInstaller {
    void install(@NotNull ConfigProvider configProvider);
}
