/*
 * Checks that a publish-message native url, sent through the shared action dispatcher, runs its
 * script on the page at once, holds it until login when authRequired is true, and does nothing
 * when the script is empty. An anonymous WebEventHandler records the scripts passed to log as run
 * and those passed to registerPending as waiting for login.
 */
package actions

import app.bridge.WebEventHandler
import app.permissions.PendingCall
import app.uri.UriUtils
import com.tormebex.util.model.ActionType
import launcher.ActionLauncherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payload.NavigationRequest
import solmevio.UrlActionResolver

@RunWith(RobolectricTestRunner::class)
class PublishMessageActionTest {
    private val run = mutableListOf<String>()
    private val afterLogin = mutableListOf<String>()

    /** The page side of the main screen's message publisher: what it is asked to run. */
    private val page = object : WebEventHandler {
        override fun publishBalance() {}
        override fun navigate(navigateTo: NavigationRequest, pendingCall: PendingCall?) {}
        override fun setSidemenuVisible(visible: Boolean) {}
        override fun log(scriptEvent: String) { run += scriptEvent }
        override fun registerPending(scriptEvent: String) { afterLogin += scriptEvent }
        override fun expirePending() {}
        override fun onLoggedOut() {}
        override fun notifyReady() {}
    }

    @After
    fun tearDown() {
        // The dispatcher is process-wide, so removing the handler keeps it out of later tests.
        ActionLauncherProvider.dispatcher.handlers.remove(ActionType.PUBLISH_MESSAGE)
    }

    private fun dispatch(uri: String) =
        ActionLauncherProvider.dispatcher.dispatchInContext(RuntimeEnvironment.getApplication(), UrlActionResolver().convert(uri)!!)

    @Test
    fun publishActionRunsItsScriptNowOrAfterLogin() {
        // As the main screen registers it while it runs.
        ActionLauncherProvider.dispatcher.handlers[ActionType.PUBLISH_MESSAGE] = EventActionHandler(page, UriUtils())
        // The js query value is the script itself, run as is.
        dispatch("whNative://messageBus/publish?js=window.WH.messageBus.publish('search.open',{})")
        // With authRequired=true the script goes to registerPending instead of log.
        dispatch("whNative://messageBus/publish?js=openMyBets()&authRequired=true")
        // An empty js value reaches neither list, as the assertions below show.
        dispatch("whNative://messageBus/publish?js=")
        assertEquals(listOf("window.WH.messageBus.publish('search.open',{})"), run)
        assertEquals(listOf("openMyBets()"), afterLogin)
    }
}
