package auth.login

import com.tormebex.login.strategy.LoginErrorException

/**
 * One step of an OAuth sign-in: started, finished with its result, or failed.
 */
sealed class AuthEvent {
    object Loading : AuthEvent()
    data class Success(val result: LoginResult) : AuthEvent()
    data class Failure(val exception: LoginErrorException) : AuthEvent()
}
