package loginstate

/** The web page's login state message (topic gotLoginState). */
data class LoginStateResponse(val loggedIn: Boolean = false) {
    fun isLoggedIn() = loggedIn
}
