/*
 * Maps keys to localized text, with a default string for keys that have none.
 * LocalizedStringBuilder collects the entries and the default, and build hands them to the new
 * instance. localize looks a key up in that map and otherwise resolves the default through
 * UrlResolver.
 */
package com.tormebex.config.model;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import locale.UrlResolver;

public final class LocalizedString {
    @SerializedName("localizedStringMap")
    private Map<String, String> localizedStrings;
    @SerializedName("defaultString")
    private String defaultString;

    public LocalizedString(LocalizedStringBuilder builder) {
        // The builder's map is shared rather than copied, so puts made on the builder after build
        // also change what localize returns.
        this.localizedStrings = builder.localizedStrings;
        this.defaultString = builder.defaultString;
    }

    /**
     * A missing key, or one mapped to null, falls back to the default string passed through
     * UrlResolver.resolveString.
     */
    public final String localize(String key) {
        String str = this.localizedStrings.get(key);
        return str == null ? UrlResolver.resolveString(this.defaultString) : str;
    }

    public static final class LocalizedStringBuilder {
        public String defaultString;
        /**
         * This is a raw HashMap, so its String types go unchecked, and putting a key that is
         * already present replaces the earlier value.
         */
        public final HashMap localizedStrings = new HashMap();

        public final LocalizedStringBuilder putLocalizedString(String key, String value) {
            this.localizedStrings.put(key, value);
            return this;
        }

        public final LocalizedStringBuilder setDefaultString(String defaultString) {
            this.defaultString = defaultString;
            return this;
        }

        public final LocalizedString build() {
            return new LocalizedString(this);
        }
    }
}
