package com.tormebex.config.model;

import com.tormebex.config.gson.adapters.KnownEnumTypeAdapterFactory;

import json.JsonField;
import json.UseTypeAdapter;

/**
 * Read from the JSON strings "whitelist" and "blacklist" through KnownEnumTypeAdapterFactory.
 */
@UseTypeAdapter(KnownEnumTypeAdapterFactory.class)
public enum GeoAccessType {
    @JsonField("whitelist")
    WHITELIST,
    @JsonField("blacklist")
    BLACKLIST
}
