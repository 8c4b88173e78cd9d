package app.deeplink

import android.Manifest
import android.os.Looper
import app.auth.state.LoginStatusHolder
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.tormebex.account.view.widget.AccountWidget
import com.tormebex.account.view.widget.tickerview.WhTickerView
import com.tormebex.login.model.LoginStatus
import com.tormebex.oauth2.StandInSignIn
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.DeepLinksHandlerActivity
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.injector.DeferredDeepLinkRepositoryInjector
import observable.ObservableValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The attribution data of a first launch, as the attribution server hands it to the conversion
 * listener the app registered with the AppsFlyer SDK at start, to the link MainActivity's start opens.
 */
@RunWith(RobolectricTestRunner::class)
class DeferredDeepLinkTest {

    private val app = RuntimeEnvironment.getApplication()
    private val repository = DeferredDeepLinkRepositoryInjector.instance.value
    private val conversion = AppsFlyerLib.getInstance().let { sdk ->
        sdk.javaClass.fields.single { it.type == AppsFlyerConversionListener::class.java }.get(sdk) as AppsFlyerConversionListener
    }
    private val loginStatus = ObservableValue(LoginStatus.LOGGED_OUT)
    private val source = DeferredDeepLinkSourceImpl(repository, loginStatus)
    private var screen: ActivityController<MainActivity>? = null

    @After
    fun clear() {
        screen?.pause()?.stop()?.destroy()
        repository.clear()
        OAuthRepositoryInjector.createRepository().clear()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        shadowOf(Looper.getMainLooper()).idle()
        StandInSiteStatus.forgetForegroundState()
    }

    /** Starts the main screen (the user has allowed location) and gives the link it hands to DeepLinksHandlerActivity. */
    private fun openedAtStart(): String? {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        return opened()
    }

    /** The link the app has handed to DeepLinksHandlerActivity since the last look. */
    private fun opened() = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className == DeepLinksHandlerActivity::class.java.name }?.dataString

    @Test
    fun anEventLinkOpensInTheLobbyAtOnce() {
        val event = "https://sports.bookmaker.example/betting/en-gb/football/OB_EV1"
        conversion.onConversionDataSuccess(mapOf("is_first_launch" to true, "deep_link_value" to "event",
            "deep_link_sub1" to event))
        assertEquals("whNative://?action=openInLobby&url=$event", openedAtStart())
        assertNull(source.consumeUrl())

        // Not the first launch, or a link that is no web address: nothing is kept.
        conversion.onConversionDataSuccess(mapOf("is_first_launch" to false, "deep_link_value" to "event",
            "deep_link_sub1" to event))
        conversion.onConversionDataSuccess(mapOf("is_first_launch" to true, "deep_link_value" to "event",
            "deep_link_sub1" to "not a link"))
        assertNull(source.consumeUrl())
    }

    /**
     * The first run (the built-in config, nothing stored): the promo waits until the user signs in
     * from the toolbar's account widget, which then shows the balance.
     */
    @Test
    @Config(shadows = [StandInSignIn.Chrome::class])
    fun aPromoLinkWaitsForLoginAndFallsBackToTheLobby() {
        StandInServer.start()
        val promo = "https://basecamp.example/native/sportsbook/promo/WELCOME10"
        conversion.onConversionDataSuccess(mapOf("is_first_launch" to "true", "deep_link_value" to "promo",
            "deep_link_sub1" to "WELCOME10", "deep_link_sub2" to promo))
        assertNull(source.consumeUrl())
        assertEquals("WELCOME10", source.getPromoCode())

        assertNull(openedAtStart())
        // The toolbar's actions show a second after the start; the widget's first child takes its taps (ProgressButton).
        StandInSiteStatus.idleUntil { screen!!.get().findViewById<AccountWidget>(R.id.toolbarAccount) != null }
        val widget = screen!!.get().findViewById<AccountWidget>(R.id.toolbarAccount)
        widget.getChildAt(0).performClick()
        StandInSignIn.throughTheSignInPage(app, "punter", "letmein")
        assertEquals(LoginStatus.LOGGED_IN, LoginStatusHolder.loginStatus.get())
        StandInSiteStatus.idleUntil { widget.findViewById<WhTickerView>(R.id.progressButton_ticker).text == "£125.50" }
        assertEquals("whsbkh://?action=openBasecampView&url=$promo", opened())
        assertNull(source.consumeUrl())

        // A sub2 that is no web address falls back to the lobby.
        loginStatus.setValue(LoginStatus.LOGGED_IN)
        conversion.onConversionDataSuccess(mapOf("is_first_launch" to "true", "deep_link_value" to "promo",
            "deep_link_sub1" to "WELCOME10", "deep_link_sub2" to "not a link"))
        assertEquals("whsbkh://?action=openBasecampView&url=https://basecamp.example/native/sportsbook", source.consumeUrl())
    }
}
