/*
 * Implements AuthStorage over two token repositories, one held in memory and one backed by
 * encrypted preferences. Clearing can drop both or only the persisted tokens, and persistTemporary
 * copies the in-memory tokens into persistent storage.
 */
package auth.token

import auth.storage.AuthStorage

internal class AuthSessionStore(
    temporaryRepository: InMemoryTokenRepository,
    persistentRepository: SecureTokenRepository,
) : AuthStorage {

    private val temporaryRepository: AuthRepository = temporaryRepository
    private val persistentRepository: AuthRepository = persistentRepository

    override fun clearAll() {
        temporaryRepository.clear()
        persistentRepository.clear()
    }

    override fun clearPersistent() {
        persistentRepository.clear()
    }

    override fun persistTemporary() {
        // Whatever memory holds is copied as is, so an empty token overwrites the persisted value
        // with an empty string.
        val accessToken = temporaryRepository.getAccessToken()
        persistentRepository.saveAccessToken(accessToken)

        val refreshToken = temporaryRepository.getRefreshToken()
        persistentRepository.saveRefreshToken(refreshToken)
    }
}
