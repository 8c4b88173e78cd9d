package com.tormebex.config.model;

import java.util.HashMap;
import java.util.Map;

import json.JsonField;
import locale.AccountView;

public final class LocalizedString {
    @JsonField("localizedStringMap")
    private Map<String, String> localizedStrings;
    @JsonField("defaultString")
    private String defaultString;

    /**
     * The builder's map is kept by reference, so later putLocalizedString calls on that builder
     * change this instance.
     */
    public LocalizedString(LocalizedStringBuilder builder) {
        this.localizedStrings = builder.localizedStrings;
        this.defaultString = builder.defaultString;
    }

    /**
     * A missing key, or one mapped to null, falls back to the default string passed through
     * AccountView.localize.
     */
    public final String localize(String key) {
        String str = this.localizedStrings.get(key);
        return str == null ? AccountView.localize(this.defaultString) : str;
    }

    public static final class LocalizedStringBuilder {
        public String defaultString;
        public final HashMap localizedStrings = new HashMap();

        public final void putLocalizedString(String key, String value) {
            this.localizedStrings.put(key, value);
        }
    }
}
