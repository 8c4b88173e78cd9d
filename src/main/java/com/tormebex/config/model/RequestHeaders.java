/*
 * Header map read from JSON or Builder. getHeaders can add an x-wh-bet-code header whose value
 * comes from config, chosen by device type.
 */
package com.tormebex.config.model;

import com.tormebex.sports.android.R;

import appcontext.AppContextHolder;

import app.config3.ImageUrls;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import strings.StringUtils;

public final class RequestHeaders {
    @SerializedName("config")
    private ImageUrls config;
    @SerializedName("headers")
    private Map<String, String> headers;

    public static final class Builder {
        public ImageUrls config;
        public final HashMap headers = new HashMap();
    }

    public RequestHeaders(Builder builder) {
        this.config = builder.config;
        this.headers = builder.headers;
    }

    public final Map<String, String> getHeaders() {
        // Without config the stored map itself is returned, so a caller that modifies it changes
        // this object.
        if (this.config == null) {
            return this.headers;
        }
        // With config a copy is built and the stored headers stay unchanged. Example: headers
        // {a=1} with a config tablet value T, on a device whose isTablet resource is true, gives
        // {a=1, x-wh-bet-code=T}. A value rejected by StringUtils.isNotEmpty adds nothing.
        HashMap hashMap = new HashMap();
        hashMap.putAll(this.headers);
        String phones = AppContextHolder.getAppContext().getResources().getBoolean(R.bool.isTablet) ? this.config.getTablet() : this.config.getPhones();
        if (StringUtils.isNotEmpty(phones)) {
            hashMap.put("x-wh-bet-code", phones);
        }
        return hashMap;
    }
}
