/*
 * Domain and URL lists read from JSON; both getters turn a missing list into an immutable empty
 * one.
 */
package com.tormebex.config.model;

import app.config3.UriDefinition;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class DomainList {
    @SerializedName("domains")
    private List<String> domains;
    @SerializedName("urls")
    private List<UriDefinition> urls;

    public static final class Builder {
        public List<String> domains;
    }

    public DomainList(Builder builder) {
        this.domains = builder.domains;
        // Builder has no urls field, so builder-made instances always report an empty URL list.
        this.urls = null;
    }

    public final List<String> getDomains() {
        List<String> list = this.domains;
        return list == null ? Collections.emptyList() : list;
    }

    public final List<UriDefinition> getUrls() {
        List<UriDefinition> list = this.urls;
        return list == null ? Collections.emptyList() : list;
    }
}
