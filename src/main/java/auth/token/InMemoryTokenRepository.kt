/*
 * Keeps the access and refresh tokens in two fields that live only as long as this object. Both
 * are empty until saved, and clear resets them to empty.
 */
package auth.token

class InMemoryTokenRepository : AuthRepository {

    private var refreshToken: String = ""
    private var accessToken: String = ""

    override fun clear(){
        accessToken = ""
        refreshToken = ""
    }

    override fun saveRefreshToken(refreshToken: String) {
        this.refreshToken = refreshToken
    }

    override fun saveAccessToken(accessToken: String) {
        this.accessToken = accessToken
    }

    override fun getRefreshToken(): String = refreshToken

    /**
     * Blank strings, including whitespace only, count as no token.
     */
    override fun hasRefreshToken(): Boolean = refreshToken.isNotBlank()

    override fun getAccessToken(): String = accessToken
}
