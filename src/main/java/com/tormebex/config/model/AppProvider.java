package com.tormebex.config.model;

import json.JsonField;

public final class AppProvider {
    @JsonField("appUrl")
    private String appUrl;
    @JsonField("providerType")
    private AppProviderType providerType;

    public static final class Builder {
        public String appUrl;
        /**
         * Builder-made providers default to LINK unless providerType is set.
         */
        public AppProviderType providerType = AppProviderType.LINK;
    }

    public AppProvider(Builder builder) {
        this.providerType = builder.providerType;
        this.appUrl = builder.appUrl;
    }

    public final String getAppUrl() {
        return this.appUrl;
    }

    public final AppProviderType getProviderType() {
        return this.providerType;
    }
}
