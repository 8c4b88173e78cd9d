/*
 * Account entry kinds read from the JSON strings default and loginPreference, each carrying a
 * fixed integer code, 0 or 1, returned by getType.
 */
package com.tormebex.config.model;

import com.tormebex.config.gson.adapters.KnownEnumTypeAdapterFactory;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(KnownEnumTypeAdapterFactory.class)
public enum AccountEntryType {
    @SerializedName("default")
    DEFAULT(0),
    @SerializedName("loginPreference")
    LOGIN_PREFERENCE(1);

    private final int type;

    AccountEntryType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
