/*
 * Groups a base URL, a locale, a user agent string and a retry flag as an immutable value whose
 * fields map one-to-one to JSON keys of the same names.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class HttpClientConfig {
    @SerializedName("baseUrl")
    @NotNull private final String baseUrl;
    @SerializedName("locale")
    @NotNull private final String locale;
    @SerializedName("userAgent")
    @NotNull private final String userAgent;
    /**
     * A missing key under Gson leaves this false, because primitive fields keep their default when
     * the constructor is bypassed.
     */
    @SerializedName("retryOnConnectionFailure")
    private final boolean retryOnConnectionFailure;

    public HttpClientConfig(@NotNull String baseUrl, @NotNull String locale, @NotNull String userAgent, boolean retryOnConnectionFailure) {
        this.baseUrl = baseUrl;
        this.locale = locale;
        this.userAgent = userAgent;
        this.retryOnConnectionFailure = retryOnConnectionFailure;
    }

    @NotNull
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    @NotNull
    public final String getLocale() {
        return this.locale;
    }

    public final boolean isRetryOnConnectionFailure() {
        return this.retryOnConnectionFailure;
    }

    @NotNull
    public final String getUserAgent() {
        return this.userAgent;
    }
}
