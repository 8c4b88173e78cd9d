/*
 * Geo-check settings read from JSON or copied from Builder. Primitive fields read 0 when absent,
 * the URL getters pass through UrlResolver, and a missing geoStrategy is replaced by a default
 * built from GeoStrategy.Builder.
 */
package com.tormebex.config.model;

import app.config3.MapEndpointConfig;

import com.google.gson.annotations.SerializedName;

import locale.UrlResolver;

public final class GeoConfig {
    /**
     * The interval is an int in minutes and the location timeout a long in seconds, so callers
     * convert units themselves.
     */
    @SerializedName("checkIntervalInMin")
    private int checkIntervalInMin;
    @SerializedName("geoStrategy")
    private GeoStrategy geoStrategy;
    @SerializedName("goToWebsiteUrl")
    private String goToWebsiteUrl;
    @SerializedName("locationTimeoutInSeconds")
    private long locationTimeoutInSeconds;
    @SerializedName("moreInfoUrl")
    private LocalizedString moreInfoUrl;
    @SerializedName("onlineGeoCodingFallback")
    private MapEndpointConfig onlineGeoCodingFallback;

    public static final class Builder {
        public int checkIntervalInMin;
        public GeoStrategy geoStrategy;
        public String goToWebsiteUrl;
        public long locationTimeoutInSeconds;
        public LocalizedString moreInfoUrl;
        public MapEndpointConfig onlineGeoCodingFallback;
    }

    public GeoConfig(Builder builder) {
        this.checkIntervalInMin = builder.checkIntervalInMin;
        this.locationTimeoutInSeconds = builder.locationTimeoutInSeconds;
        this.moreInfoUrl = builder.moreInfoUrl;
        this.geoStrategy = builder.geoStrategy;
        this.onlineGeoCodingFallback = builder.onlineGeoCodingFallback;
        this.goToWebsiteUrl = builder.goToWebsiteUrl;
    }

    public final int getCheckIntervalInMin() {
        return this.checkIntervalInMin;
    }

    public final GeoStrategy getGeoStrategy() {
        GeoStrategy geoStrategy = this.geoStrategy;
        if (geoStrategy == null) {
            GeoStrategy.Builder builder = new GeoStrategy.Builder();
            // While the field is null, a fresh default is built on every call, so results from two
            // calls are different objects and changes to a returned object are not kept.
            return new GeoStrategy(builder.getCountries(), builder.getGeoAccessType());
        }
        return geoStrategy;
    }

    public final String getGoToWebsiteUrl() {
        // goToWebsiteUrl is a plain string resolved with resolveString, whereas moreInfoUrl is
        // localized and uses resolveLocalized.
        return UrlResolver.resolveString(this.goToWebsiteUrl);
    }

    public final long getLocationTimeoutInSeconds() {
        return this.locationTimeoutInSeconds;
    }

    public final String getMoreInfoUrl() {
        return UrlResolver.resolveLocalized(this.moreInfoUrl);
    }
}
