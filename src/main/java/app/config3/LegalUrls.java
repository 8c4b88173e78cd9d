package app.config3;

import app.json.JsonField;

@Deprecated
public final class LegalUrls {
    @JsonField("baseUrl")
    private String baseUrl;
    @JsonField("ageInfoUrl")
    private String ageInfoUrl;
    @JsonField("gambleAwareUrl")
    private String gambleAwareUrl;
    @JsonField("gameCareUrl")
    private String gameCareUrl;
    @JsonField("gamblingTherapyUrl")
    private String gamblingTherapyUrl;
    @JsonField("responsibleGamblingUrl")
    private String responsibleGamblingUrl;
    @JsonField("gamblingCommissionUrl")
    private String gamblingCommissionUrl;
    @JsonField("gamblingCommissionerUrl")
    private String gamblingCommissionerUrl;
    @JsonField("ibasUrl")
    private String ibasUrl;
    @JsonField("helpUrl")
    private String helpUrl;
    @JsonField("termsAndConditionsUrl")
    private String termsAndConditionsUrl;
    @JsonField("privacyUrl")
    private String privacyUrl;
    @JsonField("legalUrl")
    private String legalUrl;
    @JsonField("contactUrl")
    private String contactUrl;
    @JsonField("whenTheFunStopsUrl")
    private String whenTheFunStopsUrl;
    @JsonField("gbgaUrl")
    private String gbgaUrl;
    @JsonField("gamersAnonymousUrl")
    private String gamersAnonymousUrl;
    @JsonField("responsibleGamblingTrustUrl")
    private String responsibleGamblingTrustUrl;
}
