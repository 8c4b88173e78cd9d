/*
 * Holds race card settings as an immutable value: a base URL, an endpoint, a refresh interval in
 * minutes, an enable flag and a race card URI, each bound to a JSON key. Every getter returns its
 * field as stored, except the URI getter, which passes the stored string through UrlResolver on
 * each call.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import locale.UrlResolver;

import org.jetbrains.annotations.NotNull;

public final class RaceCardConfig {
    @SerializedName("baseUrl")
    @NotNull private final String baseUrl;
    @SerializedName("elvoNixEndpoint")
    @NotNull private final String elvoNixEndpoint;
    @SerializedName("nextOffDataRefreshInMinutes")
    private final long nextOffDataRefreshInMinutes;
    @SerializedName("featureEnabled")
    private final boolean featureEnabled;
    @SerializedName("raceCardUri")
    @NotNull private final String raceCardUri;

    public RaceCardConfig(@NotNull String baseUrl, @NotNull String elvoNixEndpoint, long nextOffDataRefreshInMinutes, boolean featureEnabled, @NotNull String raceCardUri) {
        this.baseUrl = baseUrl;
        this.elvoNixEndpoint = elvoNixEndpoint;
        this.nextOffDataRefreshInMinutes = nextOffDataRefreshInMinutes;
        this.featureEnabled = featureEnabled;
        this.raceCardUri = raceCardUri;
    }

    @NotNull
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final boolean isFeatureEnabled() {
        return this.featureEnabled;
    }

    public final long getNextOffDataRefreshInMinutes() {
        return this.nextOffDataRefreshInMinutes;
    }

    @NotNull
    public final String getElvoNixEndpoint() {
        return this.elvoNixEndpoint;
    }

    /**
     * Resolves afresh on every call rather than caching the result. A null result is turned into
     * an empty string, so callers always get a non-null value; when nothing resolves, they get "".
     */
    @NotNull
    public final String getRaceCardUri() {
        String it = UrlResolver.resolveString(this.raceCardUri);
        return it == null ? "" : it;
    }
}
