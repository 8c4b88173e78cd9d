/*
 * Geo access modes read from the JSON strings whitelist and blacklist through
 * KnownEnumTypeAdapterFactory.
 */
package com.tormebex.config.model;

import com.tormebex.config.gson.adapters.KnownEnumTypeAdapterFactory;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(KnownEnumTypeAdapterFactory.class)
public enum GeoAccessType {
    @SerializedName("whitelist")
    WHITELIST,
    @SerializedName("blacklist")
    BLACKLIST
}
