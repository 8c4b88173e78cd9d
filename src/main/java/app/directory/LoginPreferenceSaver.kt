/*
 * Persists the specs of each changed preference through a repository, so every change event stores
 * that preference's specs.
 */
package app.directory

import com.tormebex.repo.ValueRepository
import com.tormebex.repo.Repository
import auth.login.LoginPreference
import auth.login.PrefSpecs

class LoginPreferenceSaver(loginPreferenceRepository: ValueRepository<PrefSpecs>): DirectoryListener {

    /**
     * The value repository is kept only through the narrower Repository type.
     */
    private val repository: Repository<PrefSpecs> = loginPreferenceRepository

    override fun onChanged(loginPreference: LoginPreference) {
        repository.store(loginPreference.prefSpecs)
    }
}
