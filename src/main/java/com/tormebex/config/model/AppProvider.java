/*
 * Provider model pairing an app URL with a provider type, built either by Gson or through Builder.
 */
package com.tormebex.config.model;

import com.google.gson.annotations.SerializedName;

public final class AppProvider {
    @SerializedName("appUrl")
    private String appUrl;
    @SerializedName("providerType")
    private AppProviderType providerType;

    public static final class Builder {
        public String appUrl;
        /**
         * LINK is the default only through Builder. Gson finds no no-argument constructor, so it
         * leaves providerType null when the JSON lacks it.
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
