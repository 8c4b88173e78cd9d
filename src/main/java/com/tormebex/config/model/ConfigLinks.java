/*
 * Link set read from JSON or built with Builder. The LocalizedString links are resolved through
 * UrlResolver.resolveLocalized on each getter call, and registerUrl is a plain string resolved
 * with resolveString. mainUrl is returned as stored, so its own getUrl does the resolving.
 */
package com.tormebex.config.model;

import com.google.gson.annotations.SerializedName;

import locale.UrlResolver;

public final class ConfigLinks {
    @SerializedName("accountRecovery")
    private LocalizedString accountRecoveryUrl;
    @SerializedName("ageVerificationRulesUrl")
    private LocalizedString ageVerificationUrl;
    /**
     * Several JSON keys differ from the field names: for example, deposit fills depositUrl and
     * register fills registerUrl.
     */
    @SerializedName("deposit")
    private LocalizedString depositUrl;
    @SerializedName("helpUrl")
    private String helpUrl;
    @SerializedName("liveChatUrl")
    private LocalizedString liveChatUrl;
    @SerializedName("liveTvUrl")
    private String liveTvUrl;
    @SerializedName("mainUrl")
    private UrlWithHeaders mainUrl;
    @SerializedName("register")
    private String registerUrl;
    @SerializedName("termsAndConditionsUrl")
    private LocalizedString termsAndConditionsUrl;
    @SerializedName("withdraw")
    private LocalizedString withdrawUrl;

    public static final class Builder {
        public LocalizedString accountRecoveryUrl;
        public LocalizedString ageVerificationUrl;
        public LocalizedString depositUrl;
        public LocalizedString liveChatUrl;
        public UrlWithHeaders mainUrl;
        public String registerUrl;
        public LocalizedString termsAndConditionsUrl;
        public LocalizedString withdrawUrl;
    }

    public ConfigLinks(Builder builder) {
        this.registerUrl = builder.registerUrl;
        this.depositUrl = builder.depositUrl;
        this.mainUrl = builder.mainUrl;
        this.ageVerificationUrl = builder.ageVerificationUrl;
        this.accountRecoveryUrl = builder.accountRecoveryUrl;
        this.withdrawUrl = builder.withdrawUrl;
        this.liveChatUrl = builder.liveChatUrl;
        // Builder has no help or live TV links, so builder-made instances always hold null here;
        // only JSON can set these two fields.
        this.helpUrl = null;
        this.liveTvUrl = null;
        this.termsAndConditionsUrl = builder.termsAndConditionsUrl;
    }

    public final String getAccountRecoveryUrl() {
        return UrlResolver.resolveLocalized(this.accountRecoveryUrl);
    }

    public final String getAgeVerificationUrl() {
        return UrlResolver.resolveLocalized(this.ageVerificationUrl);
    }

    public final String getDepositUrl() {
        return UrlResolver.resolveLocalized(this.depositUrl);
    }

    public final String getLiveChatUrl() {
        return UrlResolver.resolveLocalized(this.liveChatUrl);
    }

    /**
     * Returned without resolution and null when mainUrl is absent; callers go through
     * UrlWithHeaders.getUrl for the resolved text.
     */
    public final UrlWithHeaders getMainUrl() {
        return this.mainUrl;
    }

    public final String getRegisterUrl() {
        return UrlResolver.resolveString(this.registerUrl);
    }

    public final String getWithdrawUrl() {
        return UrlResolver.resolveLocalized(this.withdrawUrl);
    }
}
