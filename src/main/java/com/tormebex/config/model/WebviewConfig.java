/*
 * Holds a single webview URL string, mapped by Gson from the webviewurl key or copied unchanged
 * from WebviewConfigBuilder when built in code.
 */
package com.tormebex.config.model;

import com.google.gson.annotations.SerializedName;

public final class WebviewConfig {
    @SerializedName("webviewurl")
    private String webviewUrl;

    public WebviewConfig(WebviewConfigBuilder builder) {
        this.webviewUrl = builder.webviewUrl;
    }

    public static final class WebviewConfigBuilder {
        public String webviewUrl;
    }
}
