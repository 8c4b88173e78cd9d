/*
 * Checks what the action dispatcher does with native action URLs in a HostActivity. Each dispatch
 * turns a URL string into an action with UrlActionResolver, runs it through
 * ActionLauncherProvider.dispatcher and returns the next intent the shadow recorded, or null when
 * none was started. The confirmation test reads the dialog the action shows, and the deposit test
 * swaps the analytics component to capture the event.
 */
package launcher

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import analytics.CachedEvent
import app.flow.FlowObserver
import app.provider.ComponentHolder
import org.robolectric.shadows.ShadowDialog
import app.navigation.target.NavigationTarget
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tormebex.config.model.InterceptAction
import com.tormebex.webview.activities.WebViewActivity
import homeactions.OpenHomeActions
import host.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solmevio.UrlActionResolver

@RunWith(RobolectricTestRunner::class)
class ActionDispatchTest {
    /**
     * A property initializer, so each test gets its own HostActivity.
     */
    private val app = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    private fun dispatch(uri: String): Intent? {
        // The !! throws if the resolver cannot turn the URL into an action.
        ActionLauncherProvider.dispatcher.dispatchInContext(app, UrlActionResolver().convert(uri)!!)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun mainWebViewActionOpensTheHomeScreenOnThePage() {
        // The page URL travels in the url query parameter.
        val intent = dispatch("whNative://main/reload?url=https://web.bookmaker.example/betting/en-gb")!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(app.packageName, intent.`package`)
        // The data keeps only the action, without its query; the page goes in extraUrl.
        assertEquals(Uri.parse("whNative://main/reload"), intent.data)
        assertEquals(Uri.parse("https://web.bookmaker.example/betting/en-gb"), intent.getParcelableExtra<Uri>("extraUrl"))
        assertEquals(InterceptAction.FULL_PAGE_NAVIGATION_IN_HOME.nativeAction, intent.getStringExtra("extraOriginalAction"))
        // The home action of the factory goes the same way, to the start page.
        ActionLauncherProvider.dispatcher.dispatchInContext(app, OpenHomeActions.defaultFactory().create(NavigationTarget.Home))
        // The home action carries no page, so no extraUrl is set.
        val home = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("whNative://main"), home.data)
        assertNull(home.getParcelableExtra<Uri>("extraUrl"))
    }

    @Test
    fun externalNavigationViewsTheWrappedUriAtOnceOrOnceTheUserConfirms() {
        val intent = dispatch("whNative://navigateExternal?uri=https://help.bookmaker.example/a")!!
        assertEquals(Uri.parse("https://help.bookmaker.example/a"), intent.data)

        // Drains every recorded intent until none is left and keeps the data of the view intents,
        // so each call empties the queue.
        fun viewed() = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.data }.toList()
        dispatch("whNative://externalNavigationWithConfirmation?uri=https://help.bookmaker.example/b")
        // Nothing is viewed before the user confirms.
        assertEquals(emptyList<Uri>(), viewed())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The view intent is started through the looper after the positive button.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Uri.parse("https://help.bookmaker.example/b")), viewed())
    }

    @Test
    fun nativeViewViewsTheUriWithTheScreenThatHandlesIt() {
        val intent = dispatch("whNative://yesno")!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("whNative://yesno"), intent.data)
    }

    @Test
    fun subsequentDepositTracksItsAmount() {
        val events = mutableListOf<CachedEvent>()
        val analytics = ComponentHolder.defaultComponent
        // Events are captured by a replaced analytics component, restored in finally even when the
        // dispatch throws.
        ComponentHolder.defaultComponent = FlowObserver { events += it }
        try {
            // The deposit action only tracks; it starts no activity.
            assertNull(dispatch("whNative://subsequentDeposit?value=25.50"))
        } finally {
            ComponentHolder.defaultComponent = analytics
        }
        assertEquals("Deposit", events.single().event.name)
        // The amount keeps the text of the value parameter, "25.50".
        assertEquals(mapOf("amount" to "25.50"), events.single().map)
    }

    @Test
    fun osaOpensTheLicencesScreen() {
        assertEquals(OssLicensesMenuActivity::class.java.name, dispatch("whNative://osa")!!.component!!.className)
    }

    @Test
    fun contactLiveChatOpensTheConfigsLiveChatPageInTheInAppPage() {
        // Call us goes by broadcast to the main screen: MainActivityTest.
        val intent = dispatch("whNative://contact/liveChat")!!
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // The live chat URL comes from the config.
        assertEquals(Uri.parse("https://sports.bookmaker.example/en-gb/live-chat"), intent.data)
    }
}
