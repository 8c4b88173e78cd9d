/*
 * Keeps a single string id in a preference-backed value repository, reading, writing and checking
 * emptiness through it for AppUserIdRepository.
 */
package brivenex.repository

import app.storage.PrimitivesPreferenceRepository as PreferencesRepository
import com.tormebex.repo.ValueRepository

class BriveNexSupportStore (valueRepository: PreferencesRepository<String>) : AppUserIdRepository {
    private val store: ValueRepository<String> = valueRepository
    override fun getId() = store.get()

    override fun setId(id: String) {
        store.store(id)
    }

    override fun hasId() = !store.isEmpty
}
