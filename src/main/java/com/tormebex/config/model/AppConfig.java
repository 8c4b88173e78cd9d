package com.tormebex.config.model;

import java.util.concurrent.TimeUnit;

import com.google.gson.annotations.SerializedName;

import locale.UrlResolver;

public final class AppConfig {
    /**
     * Defaults in milliseconds: connect 10 s = 10000 ms, read and write 20 s = 20000 ms, update
     * screen 7 h = 25200000 ms.
     */
    public static final long defaultConnectTimeoutMillis;
    public static final long defaultReadTimeoutMillis;
    public static final long defaultWriteTimeoutMillis;
    public static final long defaultUpdateScreenIntervalMillis;
    /**
     * Primitive long and boolean fields have no fallback; when missing they keep the Java default
     * of 0 or false.
     */
    @SerializedName("appRecreateTime")
    private long appRecreateTime;
    @SerializedName("baseUrl")
    private String baseUrl;
    @SerializedName("connectTimeout")
    private Long connectTimeout;
    @SerializedName("connectionIssuePage")
    private DomainList connectionIssuePage;
    @SerializedName("connectionReadTimeout")
    private Long connectionReadTimeout;
    @SerializedName("connectionWriteTimeout")
    private Long connectionWriteTimeout;
    @SerializedName("customUserAgentString")
    private String customUserAgentString;
    @SerializedName("enableDebugLoginFlowTracker")
    private boolean enableDebugLoginFlowTracker;
    @SerializedName("loginOrRegisterEnabled")
    private boolean loginOrRegisterEnabled;
    @SerializedName("pinLogin")
    private PinLoginConfig pinLogin;
    @SerializedName("productHeaderBaseUrl")
    private String productHeaderBaseUrl;
    @SerializedName("sessionExpiry")
    private Long sessionExpiry;
    @SerializedName("showUpdateScreenIntervalMillis")
    private Long showUpdateScreenIntervalMillis;
    @SerializedName("sideMenuBaseUrl")
    private String sideMenuBaseUrl;
    @SerializedName("sideMenuIconsBaseUrl")
    private String sideMenuIconsBaseUrl;
    @SerializedName("sideMenuIconsExtension")
    private String sideMenuIconsExtension;
    @SerializedName("webConnectionTimeoutMillis")
    private long webConnectionTimeoutMillis;

    public static final class Builder {
        public long appRecreateTime;
        public Long connectTimeout;
        public Long connectionReadTimeout;
        public Long connectionWriteTimeout;
        public DomainList connectionIssuePage;
        public String customUserAgentString;
        public boolean enableDebugLoginFlowTracker;
        public boolean loginOrRegisterEnabled;
        public PinLoginConfig pinLogin;
        public Long sessionExpiry;
        public String sideMenuBaseUrl;
        public String sideMenuIconsBaseUrl;
        public String sideMenuIconsExtension;
        public long webConnectionTimeoutMillis;
        public String baseUrl;
    }

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        defaultConnectTimeoutMillis = timeUnit.toMillis(10L);
        defaultReadTimeoutMillis = timeUnit.toMillis(20L);
        defaultWriteTimeoutMillis = timeUnit.toMillis(20L);
        TimeUnit.MINUTES.toMillis(30L);
        defaultUpdateScreenIntervalMillis = TimeUnit.HOURS.toMillis(7L);
        timeUnit.toMillis(15L);
    }

    /**
     * productHeaderBaseUrl and showUpdateScreenIntervalMillis are always null here, so
     * builder-made configs use the 7-hour update-screen default.
     */
    public AppConfig(Builder builder) {
        this.appRecreateTime = builder.appRecreateTime;
        this.connectTimeout = builder.connectTimeout;
        this.connectionReadTimeout = builder.connectionReadTimeout;
        this.connectionWriteTimeout = builder.connectionWriteTimeout;
        this.sessionExpiry = builder.sessionExpiry;
        this.connectionIssuePage = builder.connectionIssuePage;
        this.baseUrl = builder.baseUrl;
        this.sideMenuBaseUrl = builder.sideMenuBaseUrl;
        this.productHeaderBaseUrl = null;
        this.customUserAgentString = builder.customUserAgentString;
        this.showUpdateScreenIntervalMillis = null;
        this.webConnectionTimeoutMillis = builder.webConnectionTimeoutMillis;
        this.pinLogin = builder.pinLogin;
        this.sideMenuIconsBaseUrl = builder.sideMenuIconsBaseUrl;
        this.sideMenuIconsExtension = builder.sideMenuIconsExtension;
        this.enableDebugLoginFlowTracker = builder.enableDebugLoginFlowTracker;
        this.loginOrRegisterEnabled = builder.loginOrRegisterEnabled;
    }

    public final long getAppRecreateTime() {
        return this.appRecreateTime;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * Example: with no connectTimeout set, this returns 10000.
     */
    public final long getConnectTimeout() {
        Long l11 = this.connectTimeout;
        return l11 == null ? defaultConnectTimeoutMillis : l11.longValue();
    }

    /**
     * When unset, this returns a new empty DomainList on each call, so two calls do not return the
     * same object.
     */
    public final DomainList getConnectionIssuePage() {
        DomainList domainList = this.connectionIssuePage;
        if (domainList == null) {
            return new DomainList(new DomainList.Builder());
        }
        return domainList;
    }

    public final long getReadTimeout() {
        Long l11 = this.connectionReadTimeout;
        return l11 == null ? defaultReadTimeoutMillis : l11.longValue();
    }

    public final long getWriteTimeout() {
        Long l11 = this.connectionWriteTimeout;
        return l11 == null ? defaultWriteTimeoutMillis : l11.longValue();
    }

    /**
     * Returns null when no custom user agent is configured; there is no fallback.
     */
    public final String getUserAgent() {
        return this.customUserAgentString;
    }

    /**
     * A null interval falls back to 25200000 ms, which is 7 hours.
     */
    public final long getUpdateScreenInterval() {
        Long l11 = this.showUpdateScreenIntervalMillis;
        return l11 == null ? defaultUpdateScreenIntervalMillis : l11.longValue();
    }

    public final String getSideMenuBaseUrl() {
        return UrlResolver.resolveString(this.sideMenuBaseUrl);
    }

    public final String getSideMenuIconsBaseUrl() {
        return UrlResolver.resolveString(this.sideMenuIconsBaseUrl);
    }

    /**
     * Example: a missing "sideMenuIconsExtension" yields ".png".
     */
    public final String getSideMenuIconsExtension() {
        String str = this.sideMenuIconsExtension;
        return str == null ? ".png" : str;
    }

    public final boolean isLoginOrRegisterEnabled() {
        return this.loginOrRegisterEnabled;
    }

    /**
     * When unset, this builds a new default config on each call.
     */
    public final Long getSessionExpiry() {
        return sessionExpiry;
    }

    public final PinLoginConfig getPinLogin() {
        PinLoginConfig pinLoginConfig = this.pinLogin;
        if (pinLoginConfig == null) {
            return new PinLoginConfig(new PinLoginConfig.PinLoginConfigBuilder());
        }
        return pinLoginConfig;
    }
}
