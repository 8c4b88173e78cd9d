package com.tormebex.sports.android.myaccount

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.state.LoginStatusHolder
import app.auth.state.AuthStateFactory
import com.tormebex.oauth2.DeviceKeyStore
import app.auth.state.PreferenceStoreFactory
import app.auth2.AuthListener
import app.auth2.NilRequestModifierFactory
import app.userdata.UserClientHolder
import auth.login.AuthRequest
import auth.login.LoginPreference
import auth.login.UserDetails
import auth.login.UserResult
import account.FetchResult
import balance.AccountInfoSessionListener
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.login.model.LoginStatus
import com.tormebex.sitestatus.StandInSiteStatus
import oauth.model.OAuthLoginResult
import oauth.model.OauthDetails
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/**
 * The My Account hub started by intent after a stand-in CAS sign-in: the app's session listeners
 * build the NIL user client and fetch the account info, then the hub's Compose screens show it.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountHubTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    private val signedOutClient = UserClientHolder.userClient
    private lateinit var root: View

    @Before
    fun signIn() {
        DeviceKeyStore.install()
        StandInSiteStatus.restartOnStandInConfig(app)
        val request = AuthRequest(LoginPreference.DEFAULT_SPECS)
        val accountInfo = AccountInfoSessionListener(AccountInfoRepositoryInjector.getRepository())
        accountInfo.onStart(request)
        AuthListener(NilRequestModifierFactory()).onError(request,
            OAuthLoginResult(UserResult(UserDetails()), OauthDetails(accessToken("punter", "letmein"), "RT-1")))
        PreferenceStoreFactory.createPreferenceStore().saveTicket("TGT-1")
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_IN)
        accountInfo.onFinish(request, null)
        StandInSiteStatus.idleUntil { AccountInfoRepositoryInjector.getRepository().state.value is FetchResult.Fetched }
    }

    @After
    fun signOut() {
        UserClientHolder.userClient = signedOutClient
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
    }

    @Test
    fun hubShowsTheSignedInAccountAndOpensBalanceInformation() {
        val activity = Robolectric.buildActivity(MyAccountActivity::class.java,
            Intent(app, MyAccountActivity::class.java)).setup().get()
        root = activity.window.decorView
        StandInSiteStatus.idleUntil { "Hi Pat" in texts() && "£125.50" in texts() }

        val texts = texts()
        assertTrue(texts.toString(), "My account" in texts)
        assertTrue(texts.toString(), "Account ID: 10010001" in texts)
        assertTrue(texts.toString(), "Balance information" in texts)
        assertTrue(texts.toString(), "App version:  4.6.1_GP" in texts)

        tap("Balance information")
        StandInSiteStatus.idleUntil { "Available to withdraw" in texts() && "View promotions" in texts() }
    }

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        walk(find(root)!!.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(text: String) {
        var node: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The stand-in CAS sign-in: the form posted for a code, the code exchanged for tokens. */
    private fun accessToken(user: String, password: String): String {
        val code = post("https://auth.sportsbook.example/cas/oauth2.0/authorize?client_id=sports-android" +
            "&redirect_uri=app%3A%2Fcb&state=s1", "username=$user&password=$password")
            .getHeaderField("Location").substringAfter("code=").substringBefore('&')
        val tokens = post("https://auth.sportsbook.example/cas/oauth2.0/token",
            "grant_type=authorization_code&code=$code&client_id=sports-android").inputStream.reader().readText()
        return tokens.substringAfter("\"access_token\":\"").substringBefore('"')
    }

    private fun post(url: String, form: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        instanceFollowRedirects = false
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
    }
}
