/*
 * Specialises the shared sports application startup for this build. On creation it sets the
 * barcode scanner's accepted sites, and after the base analytics setup it installs analytics
 * trackers into static holders. It registers one configuration module, and buildAppConfig builds
 * the whole AppConfig2. That method fills one builder field by field with nested config objects,
 * mostly made by setting properties on their own builders inside apply blocks. It hands the filled
 * builder to AppConfig2 only at the end, so every field must be set before the final return.
 */
package com.tormebex.sports.android.application

import app.config.AppConfig
import app.config.InterceptRules
import com.tormebex.barcodescanner.BarcodeConfiguration
import com.tormebex.barcodescanner.injection.BarcodeScannerInjector
import com.tormebex.config.model.AppConfig2
import com.tormebex.config.model.AppProvider
import com.tormebex.config.model.AppProviderType
import com.tormebex.config.model.AppVersionConfig
import com.tormebex.config.model.ConfigLinks
import com.tormebex.config.model.Feedback
import com.tormebex.config.model.GeoAccessType
import com.tormebex.config.model.GeoConfig
import com.tormebex.config.model.GeoStrategy
import com.tormebex.config.model.LocalizedString
import com.tormebex.config.model.PinLoginConfig
import com.tormebex.config.model.RateDialogConfig
import com.tormebex.config.model.StreamConfig
import com.tormebex.config.model.TabBar
import com.tormebex.config.model.SupportNumbers
import com.tormebex.sports.android.analytics.FeedbackPromptAnalytics
import com.tormebex.sports.android.analytics.LoginAnalyticsTracker
import com.tormebex.sports.android.analytics.LogoutAnalyticsTracker
import com.tormebex.sports.config.modules.RateMyAppConfigModule
import app.exposed.ExposedActions
import app.config3.MapEndpointConfig
import app.config3.RaceCardConfig
import app.log.LoggerHolder
import app.auth.state.DataSourceHolder
import app.auth.state.RepositoryHolder
import app.provider.ComponentHolder
import registry.ExternalEvent
import app.startup.SportsApplication

class PlayApplication : SportsApplication() {

    override fun onCreate() {
        // The base startup runs first; the scanner configuration is assigned afterwards and
        // replaces whatever configuration object the injector held.
        super.onCreate()
        // The sites whose addresses a scanned code opens in the app.
        BarcodeScannerInjector.barcodeConfiguration = BarcodeConfiguration(
            listOf("https://sports.bookmaker.example/", "https://web.bookmaker.example/")
        )
    }

    override fun initAnalytics() {
        super.initAnalytics()
        // Assigned after super.initAnalytics(), so these three trackers are what this method
        // leaves in the holders. All three are built on the same default component.
        LoggerHolder.logger = FeedbackPromptAnalytics(ComponentHolder.defaultComponent)
        // the login and logout analytics the sign-in and logout strategies read from their holders
        RepositoryHolder.repository = LoginAnalyticsTracker(ComponentHolder.defaultComponent)
        DataSourceHolder.dataSource = LogoutAnalyticsTracker(ComponentHolder.defaultComponent)
    }

    override fun registerModules(moduleRegistry: ExternalEvent) {
        // Only this one module is registered here; the base registerModules is not called, so
        // nothing it would register is added by this override.
        moduleRegistry.register(RateMyAppConfigModule())
    }

    override fun buildAppConfig(): AppConfig2 {
        val builder = AppConfig.builder
        // addAll appends the intercept rules to the builder's handled URL list rather than
        // replacing it, so entries already in the list stay.
        builder.handledUrls.addAll(InterceptRules.rules)
        // the sportsbook's home page the main screen opens; a session lasts 30 minutes from launch: then a return from background recreates the screen and logs in again;
        // PIN login is offered, with three attempts, as the served config gives it
        builder.applicationSettings = com.tormebex.config.model.AppConfig(com.tormebex.config.model.AppConfig.Builder().apply { baseUrl = "https://sports.bookmaker.example/"; sessionExpiry = 30 * 60 * 1000L
            // sessionExpiry above works out to 30 × 60 × 1000 = 1,800,000 milliseconds; the PIN
            // builder, like the settings builder, is passed unbuilt to its config's constructor.
            pinLogin = PinLoginConfig(PinLoginConfig.PinLoginConfigBuilder().apply { pinLoginEnabled = true; maxPinAttempts = 3; pinLogoutTime = 300 }) })
        // the sign-in server the login and logout strategies call
        builder.oAuth = app.config3.AuthConfig("sports-android", "standin-secret", "https://auth.sportsbook.example",
            "com.tormebex.sports.android:/oauth2redirect", "/cas/oauth2.0/authorize", "", "/cas/oauth2.0/revoke",
            "/cas/oauth2.0/introspect", "/cas/oauth2.0/token", "/cas/oauth2.0/profile", "/cas/oauth2.0/share",
            "en-gb", 20_000L, "/cas/oauth2.0/logout")
        // the NIL user-data server the signed-in user's client (balance, account) calls
        builder.nilConfig = app.config3.HttpClientConfig("https://api.bookmaker.example/", "en-GB", "SportsApp/4.6.1", true)
        // the shop locations server the store finder and the return from background refresh from
        builder.obroRen = app.config3.MapConfig("^[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}$", 54.0, -2.5, 5.5f,
            "https://api.bookmaker.example/", "obroren/shop-locations", 2, 500L, "geo:0,0?q=%s,%s",
            "https://www.google.com/maps/search/?api=1&query=%s,%s", mapOf("com.google.android.apps.maps" to "Google Maps", "com.waze" to "Waze"))
        // the site status and queue server the launch checks before the first config refresh
        builder.siteStatus = com.tormebex.config.model.SiteStatus.SiteStatusConfigBuilder().apply {
            // The millisecond values below give a 10-second status request timeout, a 2-second
            // refresh interval, half-second queue intervals and a 60-second token expiry
            // threshold; this is the only config here finished with build().
            baseUrl = "https://sportsbook.example/"
            siteStatusEndpoint = "https://sportsbook.example/sitestatus"
            queueCheckEndpoint = "https://sportsbook.example/queue/check"
            enableVirtualWaitingRoomFeature = true
            requestSiteStatusTimeoutInMs = 10_000L
            siteStatusRefreshIntervalInMs = 2_000L
            maxQueueCheckRequestRetries = 2
            queueCheckRetryIntervalInMs = 500L
            queueCheckRequestIntervalInMs = 500L
            queueNumberCheckIntervalInMs = 500L
            tokenExpirationTimeThresholdInMs = 60_000L
        }.build()
        builder.smartUpdate = AppVersionConfig(AppVersionConfig.AppVersionConfigBuilder().apply {
            appVersion = "4.6.1_GP"
            // The escaped dollar keeps ${locale} as literal text instead of Kotlin string
            // interpolation, so the address carries a locale placeholder; the other escaped
            // addresses in this method work the same way.
            smartUpdateUrl = "https://cdn.example/native/\${locale}/config/android/4.6.1_GP/smartupdate.json"
            checkIntervalMins = 30
            configVersion = "4.6.1_GP"
            configUrl = "https://cdn.example/native/\${locale}/config/android/4.6.1_GP/config.json"
            appProvider = AppProvider(AppProvider.Builder().apply {
                appUrl = null
                providerType = AppProviderType.STORE
            })
        })
        builder.geo = GeoConfig(GeoConfig.Builder().apply {
            // run returns its last expression, so the builder only holds the two values until they
            // are copied into a new GeoStrategy, and the builder itself is then dropped.
            geoStrategy = GeoStrategy.Builder().run {
                countries = listOf("GB", "GI")
                geoAccessType = GeoAccessType.WHITELIST
                GeoStrategy(countries, geoAccessType)
            }
            // 240 minutes is a 4-hour check interval; the location timeout below is 25 seconds.
            checkIntervalInMin = 240
            locationTimeoutInSeconds = 25
            moreInfoUrl = LocalizedString(LocalizedString.LocalizedStringBuilder().apply {
                defaultString = "https://bookmaker.example/app/answers/detail/a_id/3060"
            })
            goToWebsiteUrl = "http://web.bookmaker.example/betting/\${locale}"
            // The placeholder fields hold the same {lat} and {lng} tokens written into endpoint,
            // so changing one without the other leaves them out of step.
            onlineGeoCodingFallback = MapEndpointConfig(MapEndpointConfig.Builder().apply {
                baseUrl = "http://maps.googleapis.com/"
                endpoint = "maps/api/geocode/json?latlng={lat},{lng}"
                latitudePlaceHolder = "{lat}"
                longitudePlaceHolder = "{lng}"
            })
        })
        // Rating prompt settings: threshold 2, a 1000 ms minimum event interval and
        // ExposedActions.rateMyApp as the negative action.
        builder.rateMyApp = RateDialogConfig(RateDialogConfig.RateDialogConfigBuilder().apply {
            rateEnabled = true
            showAgainOnUpdates = false
            negativeAction = ExposedActions.rateMyApp
            threshold = 2
            minEventInterval = 1000L
        })
        // Arguments are positional: a base address, a relative path, 15L, true and a racecard
        // page. Their meaning follows RaceCardConfig's parameter order, so swapping two of the
        // same type would still compile and silently change the settings.
        builder.bridaTorWidget = RaceCardConfig(
            "https://sports.bookmaker.example/",
            "racing/next-offs",
            15L,
            true,
            "https://sports.bookmaker.example/betting/en-gb/horse-racing/racecard"
        )
        builder.yesNoApp = app.config3.LegalUrls("https://api.bookmaker.example/yesno/")
        // All three Boolean arguments are false; the strings are matched to fields purely by the
        // order Feedback declares them.
        builder.feedback = Feedback(false, "feedback-app", "sideMenu", "rateMyApp", false, false)
        // The call-us numbers (the main screen's call us dialog and the contact action read them).
        builder.phoneNumbers = SupportNumbers(SupportNumbers.SupportNumbersBuilder().apply {
            supportNumber = "0800 000 0000"
            internationalSupportNumber = "+44 20 0000 0000"
        })
        // The tab bar's view config endpoint (TabBarConfigModule reads it).
        builder.tabBar = TabBar("https://api.bookmaker.example/", "tabbar/view-config")
        // The account pages the login and account screens link to (BaseConfigModule reads them).
        builder.destinyUrls = ConfigLinks(ConfigLinks.Builder().apply {
            // registerUrl is a plain string, while every other link in this builder is a
            // LocalizedString that sets only its defaultString.
            registerUrl = "https://sports.bookmaker.example/\${locale}/register"
            depositUrl = LocalizedString(LocalizedString.LocalizedStringBuilder().apply {
                defaultString = "https://sports.bookmaker.example/\${locale}/deposit"
            })
            withdrawUrl = LocalizedString(LocalizedString.LocalizedStringBuilder().apply {
                defaultString = "https://sports.bookmaker.example/\${locale}/withdraw"
            })
            accountRecoveryUrl = LocalizedString(LocalizedString.LocalizedStringBuilder().apply {
                defaultString = "https://sports.bookmaker.example/\${locale}/account-recovery"
            })
            ageVerificationUrl = LocalizedString(LocalizedString.LocalizedStringBuilder().apply {
                defaultString = "https://sports.bookmaker.example/\${locale}/age-verification"
            })
            // the live chat page the contact action opens in the in-app web page
            liveChatUrl = LocalizedString(LocalizedString.LocalizedStringBuilder().apply {
                defaultString = "https://sports.bookmaker.example/\${locale}/live-chat"
            })
        })
        // Two stream addresses, one per quality, with a default resolution of 1920 × 1080.
        builder.tv = StreamConfig(StreamConfig.StreamConfigBuilder().apply {
            lowQualityStreamUri = "https://stream.bookmaker.example/hls/betting-tv.m3u8"
            highQualityStreamUri = "https://stream.bookmaker.example/hls/betting-tv-hd.m3u8"
            defaultResolutionWidth = 1920
            defaultResolutionHeight = 1080
        })
        // The returned config is made from the builder's state at this moment, so every assignment
        // above must come before it.
        return AppConfig2(builder)
    }
}
