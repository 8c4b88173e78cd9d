/*
 * Holds the app's remote configuration as one object and serves it through the ConfigProvider
 * getters. Gson can fill it from the JSON keys named in @SerializedName, or the Builder
 * constructor can copy it from a Builder. Every section is a nullable private field, and it stays
 * null when the JSON has no such key. Each overriding getter returns its field when set and
 * otherwise computes a fallback, either from that section type's own builder or from literal
 * values, so callers get a non-null section even from a partial document. The fallback is never
 * written back, so it is computed again on each call. getYesNoApp returns null when its section is
 * absent.
 */
package com.tormebex.config.model

import com.google.gson.annotations.SerializedName
import appconfig.ConfigProvider
import app.config3.AuthConfig
import app.config3.ForceUpdateMessage
import app.config3.HttpClientConfig
import app.config3.InterceptRule
import app.config3.LegalUrls
import app.config3.MapConfig
import app.config3.RaceCardConfig
import kotlin.time.Duration.Companion.seconds

class AppConfig2 : ConfigProvider {

    @SerializedName("destinyurls")
    private var destinyUrlsField: ConfigLinks? = null

    /**
     * handledUrls and interceptedRequests (below) hold the same element type but come from
     * separate keys and are returned by separate getters.
     */
    @SerializedName("handledurls")
    private var handledUrlsField: List<InterceptRule>? = null

    @SerializedName("accountmenu")
    private var accountMenuField: AccountEntries? = null

    @SerializedName("smartupdate")
    private var smartUpdateField: AppVersionConfig? = null

    @SerializedName("geo")
    private var geoField: GeoConfig? = null

    /**
     * The values are typed Any, so Gson's generic handling stores JSON numbers as Double, objects
     * as maps and arrays as lists; readers must cast accordingly.
     */
    @SerializedName("loginerrors")
    private var loginErrors: Map<String, Any>? = null

    @SerializedName("logout")
    private var logout: WebviewConfig? = null

    @SerializedName("scheduledTasks")
    private var scheduledTasksField: BalanceConfig? = null

    @SerializedName("applicationSettings")
    private var applicationSettingsField: AppConfig? = null

    @SerializedName("interceptedRequests")
    private var interceptedRequestsField: List<InterceptRule>? = null

    @SerializedName("webViewHeaders")
    private var webViewHeadersField: RequestHeaders? = null

    @SerializedName("phoneNumbers")
    private var phoneNumbersField: SupportNumbers? = null

    @SerializedName("radio")
    private var radioField: com.tormebex.config.model.Radio? = null

    @SerializedName("tv")
    private var tvField: com.tormebex.config.model.StreamConfig? = null

    @SerializedName("nativeHeader")
    private var nativeHeaderField: com.tormebex.config.model.SearchConfig? = null

    @SerializedName("rateMyApp")
    private var rateMyAppField: com.tormebex.config.model.RateDialogConfig? = null

    @SerializedName("yesNoApp")
    private var yesNoApp: LegalUrls? = null

    @SerializedName("flapi")
    private var flapi: Flapi? = null

    @SerializedName("registration")
    private var registrationField: com.tormebex.config.model.Registration? = null

    @SerializedName("briveNexSupport")
    private var briveNexSupportField: ForceUpdateMessage? = null

    @SerializedName("oAuth")
    private var oAuthField: AuthConfig? = null

    @SerializedName("siteStatus")
    private var siteStatusField: SiteStatus? = null

    @SerializedName("bridaTorWidget")
    private var bridaTorWidgetField: RaceCardConfig? = null

    @SerializedName("nil")
    private var nilConfigField: HttpClientConfig? = null

    @SerializedName("feedback")
    private var feedbackField: com.tormebex.config.model.Feedback? = null

    @SerializedName("peltedor")
    private var peltedorField: Peltedor? = null

    @SerializedName("tabBar")
    private var tabBarField: TabBar? = null

    @SerializedName("obroRen")
    private var obroRenField: MapConfig? = null

    /**
     * Gson calls this no-argument constructor when it creates an instance, so every field starts
     * null and only the keys present in the JSON overwrite it.
     */
    constructor() {}

    /**
     * Copies each Builder property by reference. The lists and the map are the Builder's own
     * instances, so later changes made through that Builder show up here. Because those three
     * Builder properties are never null, a config built this way returns the Builder's possibly
     * empty lists rather than the emptyList fallback.
     */
    constructor(builder: Builder) {
        this.destinyUrlsField = builder.destinyUrls
        this.handledUrlsField = builder.handledUrls
        this.accountMenuField = builder.accountMenu
        this.smartUpdateField = builder.smartUpdate
        this.geoField = builder.geo
        this.loginErrors = builder.loginErrors
        this.logout = builder.logout
        this.scheduledTasksField = builder.scheduledTasks
        this.applicationSettingsField = builder.applicationSettings
        this.interceptedRequestsField = builder.interceptedRequests
        this.webViewHeadersField = builder.webViewHeaders
        this.phoneNumbersField = builder.phoneNumbers
        this.radioField = builder.radio
        this.tvField = builder.tv
        this.nativeHeaderField = builder.nativeHeader
        this.rateMyAppField = builder.rateMyApp
        this.flapi = builder.flapi
        this.registrationField = builder.registration
        this.briveNexSupportField = builder.briveNexSupport
        this.oAuthField = builder.oAuth
        this.siteStatusField = builder.siteStatus
        this.bridaTorWidgetField = builder.bridaTorWidget
        this.nilConfigField = builder.nilConfig
        this.feedbackField = builder.feedback
        this.peltedorField = builder.peltedor
        this.tabBarField = builder.tabBar
        this.obroRenField = builder.obroRen
        this.yesNoApp = builder.yesNoApp
    }

    override fun getTabBar(): TabBar {
        // TabBar has no builder-taking constructor here, so the fallback reads baseUrl and
        // viewConfigEndpoint from a fresh TabBarConfigBuilder and passes them in order.
        return tabBarField ?: TabBar.TabBarConfigBuilder().let {
            TabBar(it.baseUrl, it.viewConfigEndpoint)
        }
    }

    override fun getFeedback(): com.tormebex.config.model.Feedback {
        // The fallback passes a new Feedback.Builder's values, so every flag is false and every id
        // is an empty string. The six arguments must follow Feedback's parameter order.
        return feedbackField ?: com.tormebex.config.model.Feedback.Builder().let {
            com.tormebex.config.model.Feedback(
                it.debugEnabled,
                it.appId,
                it.sideMenuFormId,
                it.rateMyAppFormId,
                it.footerLogoClickableEnabled,
                it.sendingTelemetryDataEnabled
            )
        }
    }

    override fun getObroRen(): MapConfig {
        // All eleven arguments are positional literals: empty strings, zero numbers and an empty
        // map. If MapConfig's parameters are reordered, these defaults land in the wrong slots
        // without a compile error wherever the types still line up.
        return obroRenField ?: MapConfig("", 0.0, 0.0, 0.0f, "", "", 0, 0L, "", "", emptyMap<String, String>())
    }

    override fun getWebViewHeaders(): RequestHeaders {
        // Like several getters below, the fallback passes a fresh builder to the section's
        // constructor, so its defaults are whatever that builder starts with.
        return webViewHeadersField ?: RequestHeaders(RequestHeaders.Builder())
    }

    override fun getBriveNexSupport(): ForceUpdateMessage {
        // The literal fallback is three empty strings and a zero.
        return briveNexSupportField ?: ForceUpdateMessage("", "", "", 0)
    }

    override fun getRateMyApp(): com.tormebex.config.model.RateDialogConfig {
        return rateMyAppField ?: com.tormebex.config.model.RateDialogConfig(
            com.tormebex.config.model.RateDialogConfig.RateDialogConfigBuilder()
        )
    }

    override fun getNativeHeader(): com.tormebex.config.model.SearchConfig {
        return nativeHeaderField ?: com.tormebex.config.model.SearchConfig(
            com.tormebex.config.model.SearchConfig.SearchConfigBuilder()
        )
    }

    override fun getTv(): com.tormebex.config.model.StreamConfig {
        return tvField ?: com.tormebex.config.model.StreamConfig(com.tormebex.config.model.StreamConfig.StreamConfigBuilder())
    }

    override fun getOAuth(): AuthConfig {
        // The default paths are relative and the locale is "en-gb". The default 20-second network
        // timeout is passed as whole milliseconds through inWholeMilliseconds.
        return oAuthField ?: AuthConfig(
            "", "", "", "", "/cas/oauth2.0/authorize", "", "/cas/oauth2.0/revoke",
            "/cas/oauth2.0/introspect", "/cas/oauth2.0/token", "/cas/oauth2.0/profile", "/cas/oauth2.0/share",
            "en-gb", 20.seconds.inWholeMilliseconds, "/cas/v2/logout"
        )
    }

    override fun getGeo(): GeoConfig {
        return geoField ?: GeoConfig(GeoConfig.Builder())
    }

    override fun getAccountMenu(): AccountEntries {
        return accountMenuField ?: AccountEntries(AccountEntries.Builder())
    }

    override fun getDestinyUrls(): ConfigLinks {
        return destinyUrlsField ?: ConfigLinks(ConfigLinks.Builder())
    }

    override fun getBridaTorWidget(): RaceCardConfig {
        // The only non-empty literals in this fallback are 15L and true. The rest are empty
        // strings.
        return bridaTorWidgetField ?: RaceCardConfig("", "", 15L, true, "")
    }

    override fun getRadio(): com.tormebex.config.model.Radio {
        return radioField ?: com.tormebex.config.model.Radio(com.tormebex.config.model.Radio.RadioBuilder())
    }

    override fun getPhoneNumbers(): SupportNumbers {
        return phoneNumbersField ?: SupportNumbers(SupportNumbers.SupportNumbersBuilder())
    }

    override fun getPeltedor(): Peltedor {
        // The fallback is built from three properties of a new PeltedorConfigBuilder, passed in
        // Peltedor's parameter order.
        return peltedorField ?: Peltedor.PeltedorConfigBuilder().let {
            Peltedor(it.featureEnabled, it.peltedorSegments, it.storyUrlsBlockList)
        }
    }

    override fun getApplicationSettings(): AppConfig {
        return applicationSettingsField ?: AppConfig(AppConfig.Builder())
    }

    override fun getSmartUpdate(): AppVersionConfig {
        return smartUpdateField ?: AppVersionConfig(AppVersionConfig.AppVersionConfigBuilder())
    }

    override fun getScheduledTasks(): BalanceConfig {
        return scheduledTasksField ?: BalanceConfig(BalanceConfig.BalanceConfigBuilder())
    }

    override fun getHandledUrls(): List<InterceptRule> {
        // An absent section yields an empty list rather than null, so callers can iterate without
        // a null check. getInterceptedRequests does the same.
        return handledUrlsField ?: emptyList()
    }

    override fun getInterceptedRequests(): List<InterceptRule> {
        return interceptedRequestsField ?: emptyList()
    }

    override fun getNilConfig(): HttpClientConfig {
        // The fallback is three empty strings and false.
        return nilConfigField ?: HttpClientConfig("", "", "", false)
    }

    override fun getSiteStatus(): SiteStatus {
        // Unlike the other builder-based fallbacks, SiteStatus is produced by the builder's own
        // build call.
        return siteStatusField ?: SiteStatus.SiteStatusConfigBuilder().build()
    }

    /** The Yes/No game's section: its servers' base URL. */
    fun getYesNoApp(): LegalUrls? = yesNoApp

    override fun getRegistration(): com.tormebex.config.model.Registration {
        // Only the Builder's default rspRegistration is passed on.
        return registrationField ?: com.tormebex.config.model.Registration(
            com.tormebex.config.model.Registration.RegistrationBuilder().rspRegistration
        )
    }

    /**
     * Mutable holder for the secondary constructor. Every section left null here makes the
     * matching getter fall back to its default. handledUrls, interceptedRequests and loginErrors
     * are vals, so fill them with add or put rather than by reassignment.
     */
    class Builder {
        var obroRen: MapConfig? = null
        var destinyUrls: ConfigLinks? = null
        val handledUrls: ArrayList<InterceptRule> = ArrayList()
        var accountMenu: AccountEntries? = null
        var smartUpdate: AppVersionConfig? = null
        var geo: GeoConfig? = null
        val loginErrors: HashMap<String, Any> = HashMap()
        var logout: WebviewConfig? = null
        var scheduledTasks: BalanceConfig? = null
        var applicationSettings: AppConfig? = null
        val interceptedRequests: ArrayList<InterceptRule> = ArrayList()
        var webViewHeaders: RequestHeaders? = null
        var phoneNumbers: SupportNumbers? = null
        var radio: com.tormebex.config.model.Radio? = null
        var tv: com.tormebex.config.model.StreamConfig? = null
        var nativeHeader: com.tormebex.config.model.SearchConfig? = null
        var rateMyApp: com.tormebex.config.model.RateDialogConfig? = null
        var flapi: Flapi? = null
        var registration: com.tormebex.config.model.Registration? = null
        var briveNexSupport: ForceUpdateMessage? = null
        var oAuth: AuthConfig? = null
        var siteStatus: SiteStatus? = null
        var bridaTorWidget: RaceCardConfig? = null
        var nilConfig: HttpClientConfig? = null
        var feedback: com.tormebex.config.model.Feedback? = null
        var peltedor: Peltedor? = null
        var tabBar: TabBar? = null
        var yesNoApp: LegalUrls? = null
    }
}
