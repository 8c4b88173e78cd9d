/*
 * Exposes a boolean flag backed by a value repository. isEnabled reads it on each call, and toggle
 * stores false.
 */
package app.toggle

import com.tormebex.repo.ValueRepository

class BooleanFlagStore(private val valueRepository: ValueRepository<Boolean>): Toggleable {

    override fun isEnabled(): Boolean = valueRepository.get()

    override fun toggle() {
        valueRepository.store(false)
    }
}
