/*
 * Holds map settings as an immutable value. These are a postcode pattern, the starting camera
 * latitude, longitude and zoom, a base URL and shop-location endpoint, a retry count and delay,
 * two query template strings, and a string-to-string map for navigation apps. Each field is bound
 * to the JSON key of the same name and returned unchanged by its getter. Any regex compiling,
 * template filling or retry looping therefore happens in callers.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class MapConfig {
    /**
     * Stored as an uncompiled string, so a malformed pattern is detected only when a caller
     * compiles it.
     */
    @SerializedName("postcodeRawRegex")
    @NotNull private final String postcodeRawRegex;
    @SerializedName("initialMapLatitude")
    private final double initialMapLatitude;
    @SerializedName("initialMapLongitude")
    private final double initialMapLongitude;
    @SerializedName("initialMapCameraZoom")
    private final float initialMapCameraZoom;
    @SerializedName("baseUrl")
    @NotNull private final String baseUrl;
    @SerializedName("shopLocationsEndpoint")
    @NotNull private final String shopLocationsEndpoint;
    /**
     * If Gson builds an instance and these keys are missing, the retry count and delay stay zero,
     * because primitive fields keep their defaults when the constructor is bypassed.
     */
    @SerializedName("maxRetryNumber")
    private final int maxRetryNumber;
    @SerializedName("retryDelayInMs")
    private final long retryDelayInMs;
    @SerializedName("nativeMapQueryTemplate")
    @NotNull private final String nativeMapQueryTemplate;
    @SerializedName("webMapQueryTemplate")
    @NotNull private final String webMapQueryTemplate;
    /**
     * The constructor takes a raw Map, so the compiler cannot check that keys and values are
     * strings. An entry of another type would fail only when read as a String.
     */
    @SerializedName("navigationApps")
    @NotNull private final Map<String, String> navigationApps;

    public MapConfig(@NotNull String postcodeRawRegex, double initialMapLatitude, double initialMapLongitude, float initialMapCameraZoom, @NotNull String baseUrl, @NotNull String shopLocationsEndpoint, int maxRetryNumber, long retryDelayInMs, @NotNull String nativeMapQueryTemplate, @NotNull String webMapQueryTemplate, @NotNull Map navigationApps) {
        this.postcodeRawRegex = postcodeRawRegex;
        this.initialMapLatitude = initialMapLatitude;
        this.initialMapLongitude = initialMapLongitude;
        this.initialMapCameraZoom = initialMapCameraZoom;
        this.baseUrl = baseUrl;
        this.shopLocationsEndpoint = shopLocationsEndpoint;
        this.maxRetryNumber = maxRetryNumber;
        this.retryDelayInMs = retryDelayInMs;
        this.nativeMapQueryTemplate = nativeMapQueryTemplate;
        this.webMapQueryTemplate = webMapQueryTemplate;
        // Stores the caller's map reference without copying, and the getter hands out the same
        // object. Changes made through either reference therefore show in this config, even though
        // the field is final.
        this.navigationApps = navigationApps;
    }

    @NotNull
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final float getInitialMapCameraZoom() {
        return this.initialMapCameraZoom;
    }

    public final double getInitialMapLatitude() {
        return this.initialMapLatitude;
    }

    public final double getInitialMapLongitude() {
        return this.initialMapLongitude;
    }

    public final int getMaxRetryNumber() {
        return this.maxRetryNumber;
    }

    @NotNull
    public final String getNativeMapQueryTemplate() {
        return this.nativeMapQueryTemplate;
    }

    @NotNull
    public final Map<String, String> getNavigationApps() {
        return this.navigationApps;
    }

    @NotNull
    public final String getPostcodeRawRegex() {
        return this.postcodeRawRegex;
    }

    public final long getRetryDelayInMs() {
        return this.retryDelayInMs;
    }

    @NotNull
    public final String getShopLocationsEndpoint() {
        return this.shopLocationsEndpoint;
    }

    @NotNull
    public final String getWebMapQueryTemplate() {
        return this.webMapQueryTemplate;
    }
}
