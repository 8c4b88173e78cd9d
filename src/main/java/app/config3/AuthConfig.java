/*
 * Holds authentication settings as an immutable value: client credentials, a set of endpoint and
 * URI strings, a scope, a locale string and a network timeout. Each field is bound to a JSON key
 * of the same name through Gson's @SerializedName. The constructor sets every field once, and the
 * getters return the stored values unchanged. The two static constants belong to the class rather
 * than to any instance.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.NotNull;

public final class AuthConfig {
    @SerializedName("clientId")
    @NotNull private final String clientId;
    @SerializedName("clientSecret")
    @NotNull private final String clientSecret;
    @SerializedName("baseUrl")
    @NotNull private final String baseUrl;
    @SerializedName("redirectUri")
    @NotNull private final String redirectUri;
    @SerializedName("authorizationEndpoint")
    @NotNull private final String authorizationEndpoint;
    @SerializedName("authorizationScope")
    @NotNull private final String authorizationScope;
    @SerializedName("endSessionEndpoint")
    @NotNull private final String endSessionEndpoint;
    @SerializedName("introspectUri")
    @NotNull private final String introspectUri;
    @SerializedName("tokenEndpointUri")
    @NotNull private final String tokenEndpointUri;
    @SerializedName("userInfoEndpointUri")
    @NotNull private final String userInfoEndpointUri;
    @SerializedName("shareEndpoint")
    @NotNull private final String shareEndpoint;
    @SerializedName("uiLocales")
    @NotNull private final String uiLocales;
    @SerializedName("networkTimeoutMs")
    private final long networkTimeoutMs;
    @SerializedName("logoutEndpoint")
    @NotNull private final String logoutEndpoint;

    /**
     * Gson skips static fields by default, so neither constant is read from or written to JSON.
     */
    public static final int defaultRetries = 0;
    /**
     * Kotlin's Duration is an inline value class, so from Java this call returns Duration's packed
     * long form. The value is not a plain millisecond count like networkTimeoutMs and must go
     * through the Duration API rather than be compared with it numerically.
     */
    public static final long defaultTimeout = DurationKt.toDuration(20, DurationUnit.SECONDS);

    public AuthConfig(@NotNull String clientId, @NotNull String clientSecret, @NotNull String baseUrl, @NotNull String redirectUri, @NotNull String authorizationEndpoint, @NotNull String authorizationScope, @NotNull String endSessionEndpoint, @NotNull String introspectUri, @NotNull String tokenEndpointUri, @NotNull String userInfoEndpointUri, @NotNull String shareEndpoint, @NotNull String uiLocales, long networkTimeoutMs, @NotNull String logoutEndpoint) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.baseUrl = baseUrl;
        this.redirectUri = redirectUri;
        this.authorizationEndpoint = authorizationEndpoint;
        this.authorizationScope = authorizationScope;
        this.endSessionEndpoint = endSessionEndpoint;
        this.introspectUri = introspectUri;
        this.tokenEndpointUri = tokenEndpointUri;
        this.userInfoEndpointUri = userInfoEndpointUri;
        this.shareEndpoint = shareEndpoint;
        this.uiLocales = uiLocales;
        this.networkTimeoutMs = networkTimeoutMs;
        this.logoutEndpoint = logoutEndpoint;
    }

    @NotNull
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    @NotNull
    public final String getClientId() {
        return this.clientId;
    }

    @NotNull
    public final String getClientSecret() {
        return this.clientSecret;
    }

    @NotNull
    public final String getLogoutEndpoint() {
        return this.logoutEndpoint;
    }

    public final long getNetworkTimeoutMs() {
        return this.networkTimeoutMs;
    }

    @NotNull
    public final String getRedirectUri() {
        return this.redirectUri;
    }
}
