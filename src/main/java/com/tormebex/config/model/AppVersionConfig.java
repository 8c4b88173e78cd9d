/*
 * Holds the app-version part of a JSON configuration, filled by Gson through the SerializedName
 * keys or built in code from AppVersionConfigBuilder. The builder path copies six values and
 * leaves nagUpdate, requiredVersion and latest null and both SDK bounds at 0. Most getters return
 * the stored value. The two URL getters resolve their value through UrlResolver. The provider and
 * latest getters substitute a fresh empty object when the field is null, so those two never hand
 * back null.
 */
package com.tormebex.config.model;

import com.google.gson.annotations.SerializedName;
import locale.UrlResolver;

public final class AppVersionConfig {
    @SerializedName("appversion")
    private String appVersion;
    @SerializedName("smartupdateurl")
    private String smartUpdateUrl;
    @SerializedName("checkintervalsmins")
    private int checkIntervalMins;
    @SerializedName("configurl")
    private String configUrl;
    @SerializedName("configversion")
    private String configVersion;
    @SerializedName("appProvider")
    private AppProvider appProvider;
    @SerializedName("nagUpdate")
    private String nagUpdate;
    @SerializedName("minSdk")
    private int minSdk;
    @SerializedName("maxSdk")
    private int maxSdk;
    /** The oldest app version the config still accepts before it asks for an upgrade. */
    @SerializedName("requiredVersion")
    private String requiredVersion;
    /** The newest app version out, when there is one to upgrade to. */
    @SerializedName("latest")
    private LatestVersion latest;

    /**
     * Gson can use this no-argument constructor, so any key missing from the JSON keeps its Java
     * default of null, 0 or false.
     */
    public AppVersionConfig() {
    }

    public AppVersionConfig(AppVersionConfigBuilder builder) {
        this.appVersion = builder.appVersion;
        this.smartUpdateUrl = builder.smartUpdateUrl;
        this.checkIntervalMins = builder.checkIntervalMins;
        this.configUrl = builder.configUrl;
        this.configVersion = builder.configVersion;
        this.appProvider = builder.appProvider;
        // The builder has no field for nagUpdate or the SDK bounds, so a built config always
        // carries null and 0 here, and requiredVersion and latest stay null as well.
        this.nagUpdate = null;
        this.minSdk = 0;
        this.maxSdk = 0;
    }

    public final AppProvider getAppProvider() {
        AppProvider provider = this.appProvider;
        // The default provider is built anew on each call while the field is null and is never
        // stored, so two calls return different instances.
        if (provider == null) {
            provider = new AppProvider(new AppProvider.Builder());
        }
        return provider;
    }

    public final int getCheckIntervalMins() {
        return this.checkIntervalMins;
    }

    /**
     * Both URL getters pass the stored value through UrlResolver.resolveString instead of returning it
     * as stored.
     */
    public final String getConfigUrl() {
        return UrlResolver.resolveString(this.configUrl);
    }

    public final String getConfigVersion() {
        return this.configVersion;
    }

    public final int getMaxSdk() {
        return this.maxSdk;
    }

    public final int getMinSdk() {
        return this.minSdk;
    }

    public final String getNagUpdate() {
        return this.nagUpdate;
    }

    public final String getRequiredVersion() {
        return this.requiredVersion;
    }

    public final LatestVersion getLatest() {
        // With no latest entry, a new LatestVersion is returned whose getVersion gives null, so
        // callers still have to check the version itself.
        return this.latest == null ? new LatestVersion() : this.latest;
    }

    public final String getSmartUpdateUrl() {
        return UrlResolver.resolveString(this.smartUpdateUrl);
    }

    public static final class LatestVersion {
        @SerializedName("version")
        private String version;

        public final String getVersion() {
            return this.version;
        }
    }

    public static final class AppVersionConfigBuilder {
        public String appVersion;
        public AppProvider appProvider;
        public int checkIntervalMins;
        public String configUrl;
        public String configVersion;
        public String smartUpdateUrl;
    }
}
