package app.toggle

import com.tormebex.repo.CachedRepository2

class BooleanFlagStore(private val valueRepository: CachedRepository2<Boolean>): Toggleable {

    override fun isEnabled(): Boolean = valueRepository.get()

    /**
     * Always stores false, so toggling only ever disables the flag and never re-enables it.
     */
    override fun toggle() {
        valueRepository.store(false)
    }
}
