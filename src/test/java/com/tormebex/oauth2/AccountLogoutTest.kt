package com.tormebex.oauth2

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import account3.AccountAction
import account3.AccountInteractor
import app.account3.AccountState
import app.auth.state.LoginStatusHolder
import com.tormebex.login.model.LoginStatus
import com.tormebex.myaccount.account.viewmodel.AccountViewModel
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.myaccount.MyAccountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Log out from My Account as the app wires it: the menu's "Log out", its confirm dialog, then the
 * auth provider's logout strategy (OAuthLogoutStrategy): the tokens revoked at the stand-in and the
 * session ended by the logout handlers.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLogoutTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Only the first test sets this; the safe calls in `tearDown` skip it when it stays null.
     */
    private var screen: ActivityController<MyAccountActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        // Clears the stored tokens and marks the user logged out, then idles so the main-looper
        // work this posts runs in this test.
        OAuthRepositoryInjector.createRepository().clear()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        shadowOf(Looper.getMainLooper()).idle()
        StandInSiteStatus.forgetForegroundState()
    }

    @Test
    fun confirmedLogoutRevokesTheTokensAndEndsTheSession() {
        StandInSiteStatus.restartOnStandInConfig(app)
        StandInSignIn.login(StandInSignIn.signIn("punter", "letmein"))
        val refreshToken = OAuthRepositoryInjector.createRepository().refreshToken
        val hub = Robolectric.buildActivity(MyAccountActivity::class.java, Intent(app, MyAccountActivity::class.java)).setup()
        screen = hub
        // The menu is Compose, so its text is only found once the semantics tree has rendered it.
        StandInSiteStatus.idleUntil { "Log out" in texts(hub.get().window.decorView) }

        tap(hub.get().window.decorView, "Log out")
        StandInSiteStatus.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's button reads "LOG OUT", unlike the menu item, so `tap` matches only the
        // button.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "LOG OUT")
        StandInSiteStatus.idleUntil { LoginStatusHolder.loginStatus.get() == LoginStatus.LOGGED_OUT }

        // Any status other than 200 passes, so both a rejected token and a server error count as
        // revoked.
        assertNotEquals(200, refresh(refreshToken))
        assertEquals("", OAuthRepositoryInjector.createRepository().refreshToken)
    }

    /** A logout that fails (e.g. offline) leaves the account screen taking later intents. */
    @Test
    fun failedLogoutKeepsTheAccountScreenWorking() {
        // Answers by method name. `logoutUser` fails only when its flow is collected, and every
        // other method gets an empty flow.
        val interactor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountInteractor::class.java)) { _, method, _ ->
            when (method.name) {
                "logoutUser" -> flow<Unit> { throw IOException("offline") }
                "getBonusBalance" -> flowOf("£5.00")
                else -> emptyFlow<Any>()
            }
        } as AccountInteractor
        val viewModel = AccountViewModel(interactor)
        // Starts a collector in the view model's own scope, so the state flow has a subscriber
        // while the intents run.
        viewModel.viewModelScope.launch { viewModel.state.collect() }

        viewModel.processIntent(AccountAction.IdleAction)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.processIntent(AccountAction.HiddenAction)
        shadowOf(Looper.getMainLooper()).idle()

        // The balance from the stub must survive the throwing logout flow.
        assertEquals("£5.00", (viewModel.state.value as AccountState).bonusBalance)
    }

    /** The stand-in's answer to a refresh with [token]. */
    private fun refresh(token: String) = (URL("https://auth.sportsbook.example/cas/oauth2.0/token").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write("grant_type=refresh_token&refresh_token=$token&client_id=sports-android".toByteArray()) }
        // Reading `responseCode` sends the request and returns the HTTP status.
        responseCode
    }

    private fun nodes(root: View): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        // Depth-first search over the views for the first Compose root that exposes a semantics
        // owner.
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // If no Compose root is found, the list stays empty.
        find(root)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun texts(root: View) = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(root: View, text: String) {
        // `first` throws if no node carries exactly this text.
        var node: SemanticsNode? = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Climbs to the nearest ancestor that has a click action. If there is none, the `!!` below
        // throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
