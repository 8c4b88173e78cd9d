package app.version2;

import platform.PlatformInfo;

import org.jetbrains.annotations.NotNull;

/**
 * version() has an empty body and does no work.
 */
public final class VersionProvider implements PlatformInfo {

    @NotNull
    @Override
    public void version() {
    }
}
