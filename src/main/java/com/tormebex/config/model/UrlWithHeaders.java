/*
 * URL plus header map read from JSON or Builder; only the localized URL is exposed, and it is
 * resolved through UrlResolver on each getUrl call.
 */
package com.tormebex.config.model;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import locale.UrlResolver;

@Deprecated
public final class UrlWithHeaders {
    @SerializedName("headers")
    private Map<String, String> headers;
    @SerializedName("url")
    private LocalizedString url;

    public static final class Builder {
        public final HashMap headers = new HashMap();
        public LocalizedString url;
    }

    public UrlWithHeaders(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
    }

    public final String getUrl() {
        return UrlResolver.resolveLocalized(this.url);
    }
}
