package com.tormebex.config.model;

import configtypes.ConfigUrl;

import java.util.Collections;
import java.util.List;

import json.JsonField;

/**
 * Both getters return an empty list instead of null.
 */
public final class DomainList {
    @JsonField("domains")
    private List<String> domains;
    @JsonField("urls")
    private List<ConfigUrl> urls;

    public static final class Builder {
        public List<String> domains;
    }

    public DomainList(Builder builder) {
        this.domains = builder.domains;
        // Builder-made lists carry no URLs; only JSON can fill "urls".
        this.urls = null;
    }

    public final List<String> getDomains() {
        List<String> list = this.domains;
        return list == null ? Collections.emptyList() : list;
    }

    public final List<ConfigUrl> getUrls() {
        List<ConfigUrl> list = this.urls;
        return list == null ? Collections.emptyList() : list;
    }
}
