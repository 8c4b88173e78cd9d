package analytics2

import brivenex.repository.AppUserIdRepository
import java.util.UUID

/**
 * An [AppUserIdProvider] backed by an [AppUserIdRepository], which generates and stores
 * a random `appUserId` if none is stored yet.
 */
class PersistentAppUserId(private val appUserIdRepository: AppUserIdRepository) : AppUserIdProvider {
    /**
     * Runs on construction, so getAppUserId always finds a stored id afterwards; an existing id is
     * kept, never replaced.
     */
    init {
        if (!appUserIdRepository.hasId()) {
            val appUserId = UUID.randomUUID().toString()
            appUserIdRepository.setId(appUserId)
        }
    }

    override fun getAppUserId(): String = appUserIdRepository.getId()
}
