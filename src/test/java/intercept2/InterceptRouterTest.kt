package intercept2

import actions.ActionHandlers
import actions.ExposedActionFactory
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appconfig.AppConfigProvider
import com.tormebex.config.model.InterceptAction
import launcher.ActionLauncherProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterceptRouterTest {

    @Test
    fun theBuiltInRulesSendMatchingUrlsToTheirScreen() {
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received += intent }
        }, IntentFilter(InterceptAction.EXTERNAL.nativeAction))
        val router = InterceptRouter(AppConfigProvider.instance.handledUrls, ActionHandlers(), UrlPatternMatcher(),
            ActionLauncherProvider.dispatcher, ExposedActionFactory())

        assertTrue(router.route("https://mobile.sportsbook.example/vegas/slots"))
        assertFalse(router.route("https://web.bookmaker.example/betting/en-gb"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.parse("https://mobile.sportsbook.example/vegas/slots"), received.single().getParcelableExtra<Uri>("extraData"))
    }
}
