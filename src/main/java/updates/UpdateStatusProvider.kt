package updates

import com.tormebex.config.model.AppConfig2
import com.tormebex.config.model.AppVersionConfig
import com.tormebex.repo.ValueRepository

/**
 * The app-update status the stored config announces (its smartupdate section), read afresh on
 * each call so a refreshed config counts at once.
 */
class UpdateStatusProvider(configRepository: ValueRepository<AppConfig2>) {

    @JvmField
    val source = Source(configRepository)

    class Source(private val configRepository: ValueRepository<AppConfig2>) {
        fun getUpdateConfig(): AppVersionConfig = configRepository.get().smartUpdate
    }
}
