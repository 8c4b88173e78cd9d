/*
 * Holds a flat set of URL strings with plain getters and no setters, each bound to the JSON key of
 * the same name. Apart from baseUrl, which one constructor accepts, the fields can be filled only
 * through deserialization. Any key absent from the input leaves its field null, and the matching
 * getter then returns null.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

/**
 * Marked deprecated, so the compiler warns at each use of this class from other code.
 */
@Deprecated
public final class LegalUrls {
    @SerializedName("baseUrl")
    private String baseUrl;
    @SerializedName("ageInfoUrl")
    private String ageInfoUrl;
    @SerializedName("gambleAwareUrl")
    private String gambleAwareUrl;
    @SerializedName("gameCareUrl")
    private String gameCareUrl;
    @SerializedName("gamblingTherapyUrl")
    private String gamblingTherapyUrl;
    @SerializedName("responsibleGamblingUrl")
    private String responsibleGamblingUrl;
    @SerializedName("gamblingCommissionUrl")
    private String gamblingCommissionUrl;
    @SerializedName("gamblingCommissionerUrl")
    private String gamblingCommissionerUrl;
    @SerializedName("ibasUrl")
    private String ibasUrl;
    @SerializedName("helpUrl")
    private String helpUrl;
    @SerializedName("termsAndConditionsUrl")
    private String termsAndConditionsUrl;
    @SerializedName("privacyUrl")
    private String privacyUrl;
    @SerializedName("legalUrl")
    private String legalUrl;
    @SerializedName("contactUrl")
    private String contactUrl;
    @SerializedName("whenTheFunStopsUrl")
    private String whenTheFunStopsUrl;
    @SerializedName("gbgaUrl")
    private String gbgaUrl;
    @SerializedName("gamersAnonymousUrl")
    private String gamersAnonymousUrl;
    @SerializedName("responsibleGamblingTrustUrl")
    private String responsibleGamblingTrustUrl;

    /**
     * Gson creates instances through this no-arg constructor and then writes each key present in
     * the JSON into its field by reflection.
     */
    public LegalUrls() {
    }

    /**
     * Sets only baseUrl, so every other getter returns null on an instance made this way.
     */
    public LegalUrls(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAgeInfoUrl() {
        return ageInfoUrl;
    }

    public String getGambleAwareUrl() {
        return gambleAwareUrl;
    }

    public String getGamblingTherapyUrl() {
        return gamblingTherapyUrl;
    }

    public String getResponsibleGamblingUrl() {
        return responsibleGamblingUrl;
    }

    public String getGamblingCommissionUrl() {
        return gamblingCommissionUrl;
    }

    public String getGamblingCommissionerUrl() {
        return gamblingCommissionerUrl;
    }

    public String getIbasUrl() {
        return ibasUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getGbgaUrl() {
        return gbgaUrl;
    }

    public String getGamersAnonymousUrl() {
        return gamersAnonymousUrl;
    }

    public String getResponsibleGamblingTrustUrl() {
        return responsibleGamblingTrustUrl;
    }
}
