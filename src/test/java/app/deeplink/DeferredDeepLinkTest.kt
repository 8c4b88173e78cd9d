package app.deeplink

import android.util.Patterns
import app.attribution.ConversionListenerAdapter
import app.startup.UrlValidator
import com.tormebex.login.model.LoginStatus
import com.tormebex.sports.android.injector.DeferredDeepLinkRepositoryInjector
import observable.ObservableValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The attribution data of a first launch, as the AppsFlyer sink's adapter hands it on, to the link
 * MainActivity reads from its DeferredDeepLinkProvider.
 */
@RunWith(RobolectricTestRunner::class)
class DeferredDeepLinkTest {

    private val repository = DeferredDeepLinkRepositoryInjector.instance.value
    private val conversion = ConversionListenerAdapter(
        DeferredDeepLinkHandler(repository, UrlValidator { Patterns.WEB_URL.matcher(it).matches() }))
    private val loginStatus = ObservableValue(LoginStatus.LOGGED_OUT)
    private val source = DeferredDeepLinkSourceImpl(repository, loginStatus)

    @After
    fun clear() = repository.clear()

    @Test
    fun anEventLinkOpensInTheLobbyAtOnce() {
        val event = "https://sports.bookmaker.example/betting/en-gb/football/OB_EV1"
        conversion.onConversionDataSuccess(mapOf("is_first_launch" to true, "deep_link_value" to "event",
            "deep_link_sub1" to event))
        assertEquals("whNative://?action=openInLobby&url=$event", source.consumeUrl())
        source.dropUrl()
        assertNull(source.consumeUrl())

        // Not the first launch, or a link that is no web address: nothing is kept.
        conversion.onConversionDataSuccess(mapOf("is_first_launch" to false, "deep_link_value" to "event",
            "deep_link_sub1" to event))
        conversion.onConversionDataSuccess(mapOf("is_first_launch" to true, "deep_link_value" to "event",
            "deep_link_sub1" to "not a link"))
        assertNull(source.consumeUrl())
    }

    @Test
    fun aPromoLinkWaitsForLoginAndFallsBackToTheLobby() {
        conversion.onConversionDataSuccess(mapOf("is_first_launch" to "true", "deep_link_value" to "promo",
            "deep_link_sub1" to "WELCOME10", "deep_link_sub2" to "not a link"))
        assertNull(source.consumeUrl())
        assertEquals("WELCOME10", source.getPromoCode())

        loginStatus.setValue(LoginStatus.LOGGED_IN)
        assertEquals("whsbkh://?action=openBasecampView&url=https://basecamp.example/native/sportsbook", source.consumeUrl())
        assertNull(source.consumeUrl())
    }
}
