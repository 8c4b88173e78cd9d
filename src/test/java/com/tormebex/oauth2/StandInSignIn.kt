package com.tormebex.oauth2

import android.os.Looper
import app.auth.state.AuthStateFactory
import auth.login.AuthRequest
import auth.login.LoginPreference
import auth.login.LoginResult
import auth.login.LoginStrategyRequest
import auth.login.LoginType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Test helpers: the user's part at the stand-in sign-in page, and a login by its code. */
object StandInSignIn {

    const val AUTHORIZE = "https://auth.sportsbook.example/cas/oauth2.0/authorize?response_type=code" +
        "&client_id=sports-android&redirect_uri=app%3A%2Fcb&state=s1&prompt=login"

    /** The sign-in form of [authorize], posted; the redirect it answers with carries the code. */
    fun redirect(user: String, password: String, authorize: String = AUTHORIZE): String {
        val connection = (URL(authorize).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("username=$user&password=$password".toByteArray()) }
        }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    fun signIn(user: String, password: String) = redirect(user, password).substringAfter("code=").substringBefore('&')

    /** Logs in by the code, as registration does, while the main looper runs AppAuth's callbacks. */
    fun login(code: String): LoginResult {
        val strategy = AuthStateFactory.defaultAuthProvider.getAuthResults()
            .create(LoginStrategyRequest("registration", LoginType.Cancelled))
        val call = GlobalScope.async(Dispatchers.IO) {
            strategy.login(AuthRequest(LoginPreference.AUTH_CODE, data = code))
        }
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { call.await() }
    }
}
