package com.tormebex.config.model;

import com.tormebex.config.gson.adapters.KnownEnumTypeAdapterFactory;

import json.JsonField;
import json.UseTypeAdapter;

/**
 * JSON strings map to constants through the adapter factory. type is a separate integer code: 0
 * for DEFAULT, 1 for LOGIN_PREFERENCE.
 */
@UseTypeAdapter(KnownEnumTypeAdapterFactory.class)
public enum AccountEntryType {
    @JsonField("default")
    DEFAULT(0),
    @JsonField("loginPreference")
    LOGIN_PREFERENCE(1);

    private final int type;

    AccountEntryType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
