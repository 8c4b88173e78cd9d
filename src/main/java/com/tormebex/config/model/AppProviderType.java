package com.tormebex.config.model;

import com.tormebex.config.gson.adapters.KnownEnumTypeAdapterFactory;

import json.JsonField;
import json.UseTypeAdapter;

/**
 * Read from the JSON strings "store" and "link" through KnownEnumTypeAdapterFactory.
 */
@UseTypeAdapter(KnownEnumTypeAdapterFactory.class)
public enum AppProviderType {
    @JsonField("store")
    STORE,
    @JsonField("link")
    LINK
}
