package app.preference

import app.storage.PreferencesRepository
import com.tormebex.repo.CachedRepository

class BooleanPreferenceStore(valueRepository: PreferencesRepository) : BriveNexSupportRepository {
    private val store: CachedRepository<Boolean> = valueRepository
    /**
     * Reads and writes go straight through to the repository, with no local copy.
     */
    override var isBriveNexSupported: Boolean
        get() = store.get()
        set(value) = store.store(value)
}
