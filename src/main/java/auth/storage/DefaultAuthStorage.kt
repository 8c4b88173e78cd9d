package auth.storage

/**
 * The session store before BaseConfigModule installs the OAuth one: no tokens are held yet, so
 * there is nothing to clear or persist.
 */
class DefaultAuthStorage private constructor() : AuthStorage {
    override fun clearAll() = Unit

    override fun clearPersistent() = Unit

    override fun persistTemporary() = Unit

    companion object {
        @JvmField
        val instance: AuthStorage = DefaultAuthStorage()
    }
}
