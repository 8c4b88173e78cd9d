/*
 * Layers an in-memory token cache over the persistent repository. Writes and clears go to both
 * stores. Reads return the in-memory value when it is not blank; otherwise they load the persisted
 * value and cache it in memory.
 */
package auth.token

internal class CompositeOAuthRepository(
    inMemoryOAuthRepository: InMemoryTokenRepository,
    persistentOauthRepository: SecureTokenRepository,
) : AuthRepository {

    private val inMemoryRepository: AuthRepository = inMemoryOAuthRepository
    private val persistentRepository: AuthRepository = persistentOauthRepository

    override fun clear() {
        inMemoryRepository.clear()
        persistentRepository.clear()
    }

    override fun saveAccessToken(accessToken: String) {
        inMemoryRepository.saveAccessToken(accessToken)
        persistentRepository.saveAccessToken(accessToken)
    }

    override fun getRefreshToken(): String {

        // Both in-memory calls read the same plain field, so calling twice returns the same value.
        if (inMemoryRepository.getRefreshToken()
                .isNotBlank()
        ) return inMemoryRepository.getRefreshToken()

        // Example: after process start memory holds "" and preferences hold "abc"; "abc" is cached
        // and returned, so later calls skip preferences. A blank persisted value is cached too, so
        // the next call reads preferences again.
        val refreshToken = persistentRepository.getRefreshToken()
        inMemoryRepository.saveRefreshToken(refreshToken)

        return refreshToken
    }

    /**
     * True if either store reports a refresh token; the persistent store checks key presence, not
     * blankness.
     */
    override fun hasRefreshToken(): Boolean =
        inMemoryRepository.hasRefreshToken() || persistentRepository.hasRefreshToken()

    override fun getAccessToken(): String {

        if (inMemoryRepository.getAccessToken()
                .isNotBlank()
        ) return inMemoryRepository.getAccessToken()

        val token = persistentRepository.getAccessToken()
        inMemoryRepository.saveAccessToken(token)

        return token
    }

    override fun saveRefreshToken(refreshToken: String) {
        inMemoryRepository.saveRefreshToken(refreshToken)
        persistentRepository.saveRefreshToken(refreshToken)
    }
}
