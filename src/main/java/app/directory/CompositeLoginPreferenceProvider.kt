/*
 * Asks each registered directory in list order and returns the first non-null answer, for all
 * three lookups. The order of entries in providers therefore sets precedence. With no providers,
 * or when no provider matches, every lookup returns null.
 */
package app.directory

import auth.login.LoginPreference
import auth.login.PrefSpecs

class CompositeLoginPreferenceProvider: Directory {

    /**
     * Mutable and unsynchronized; a later entry is consulted only when all earlier entries
     * returned null.
     */
    val providers: ArrayList<Directory> = ArrayList()

    override fun findByRequest(prefSpecs: PrefSpecs): LoginPreference? {
        providers.forEach {
            val instance = it.findByRequest(prefSpecs)

            if (instance != null) {
                return instance
            }
        }

        return null
    }

    override fun findById(prefId: Int): PrefSpecs? {
        providers.forEach {
            val specs = it.findById(prefId)
            if (specs != null) {
                return specs
            }
        }

        return null
    }

    override fun findByName(prefSpecs: PrefSpecs): DirectoryContextInitializer? {
        providers.forEach {
            val specs = it.findByName(prefSpecs)
            if (specs != null) {
                return specs
            }
        }

        return null
    }

}
