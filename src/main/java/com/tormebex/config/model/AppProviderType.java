/*
 * Provider kinds read from the JSON strings store and link, handled through
 * KnownEnumTypeAdapterFactory.
 */
package com.tormebex.config.model;

import com.tormebex.config.gson.adapters.KnownEnumTypeAdapterFactory;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(KnownEnumTypeAdapterFactory.class)
public enum AppProviderType {
    @SerializedName("store")
    STORE,
    @SerializedName("link")
    LINK
}
