package config2;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ConfigHolder {
    /**
     * Mutable and built with the defaults; reassigning it changes the default for every reader.
     */
    @JvmField
    @NotNull
    public static GeoBlockConfig defaultInstance = new GeoBlockConfig();
}
