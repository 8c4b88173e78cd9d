package com.tormebex.android.registration.view

import com.tormebex.account.credentials.Credentials
import com.tormebex.android.registration.model.UserRegistered
import com.tormebex.core.event.Event
import com.tormebex.login.strategies.LoginErrorException
import com.tormebex.sports.android.R
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Work done once a user has registered: reports the hashed username, logs the user in
 * with the new credentials and then publishes the pending destination, or an error message
 * when the login fails.
 */
internal class RegistrationViewModelOnUserRegistered1(
    private val viewModel: RegistrationViewModel,
    private val userRegistered: UserRegistered
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val username = userRegistered.username
        // Without a username nothing is reported, but login is still attempted.
        if (username != null) {
            // Upper-case hex SHA-1 of the username
            val digest = MessageDigest.getInstance("SHA-1")
            val bytes = digest.digest(username.toByteArray(Charsets.UTF_8))
            // SHA-1 yields 20 bytes, so the string is 40 hex characters.
            val hex = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // toInt sign-extends, so the 0xf mask keeps just the high nibble: byte 0xAB is
                // -85, shifted -6, masked 10, giving 'A'.
                hex.append("0123456789ABCDEF"[b.toInt() shr 4 and 0xf])
                hex.append("0123456789ABCDEF"[b.toInt() and 0xf])
            }
            viewModel.depositActionHandler.identifyUser(userRegistered.accountId, hex.toString())
        }
        try {
            withContext(viewModel.dispatcherProvider.io.value) {
                val builder = Credentials.Builder()
                builder.username = userRegistered.username
                builder.password = userRegistered.password
                builder.loginType = 0
                val credentials = builder.build()
                viewModel.loginUseCase.execute(credentials)
            }
            // Reached only when login returns, back on the caller's context after the io switch.
            val destination = viewModel.destination
            if (destination != null) {
                viewModel.navigationEvent.l(Event(destination))
            }
        } catch (e: LoginErrorException) {
            viewModel.errorMessage.k(R.string.default_error_body)
        }
    }
}
