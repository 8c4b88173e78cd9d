/*
 * Exposes one stored boolean as isBriveNexSupported. Each get reads the repository and each set
 * writes through immediately, with no in-memory copy.
 */
package app.preference

import app.storage.PrimitivesPreferenceRepository as PreferencesRepository
import com.tormebex.repo.ValueRepository

class BooleanPreferenceStore(valueRepository: PreferencesRepository<Boolean>) : BriveNexSupportRepository {
    private val store: ValueRepository<Boolean> = valueRepository
    override var isBriveNexSupported: Boolean
        get() = store.get()
        set(value) {
            store.store(value)
        }
}
