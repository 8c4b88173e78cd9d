/*
 * Resolves only the biometric login preference. A request for its spec builds a new
 * BiometricLoginFeature over the status provider, and any other spec gives null. An id equal to
 * that spec's id returns the spec, and lookups by name always give null.
 */
package biometricpreference

import app.directory.Directory
import app.directory.DirectoryContextInitializer
import auth.login.LoginPreference
import auth.login.PrefSpecs
import biometric.login.BiometricLoginFeature
import biometricstatus.BiometricStatusProvider

/** Finds the biometric login preference (spec [BiometricLoginFeature.FEATURE]) by spec or id. */
class BiometricPreferenceProvider(private val statusProvider: BiometricStatusProvider) : Directory {

    override fun findByRequest(requestId: PrefSpecs): LoginPreference? =
        if (requestId == BiometricLoginFeature.FEATURE) BiometricLoginFeature(statusProvider) else null

    override fun findById(barcodeFormat: Int): PrefSpecs? =
        BiometricLoginFeature.FEATURE.takeIf { it.id == barcodeFormat }

    override fun findByName(reference: PrefSpecs): DirectoryContextInitializer? = null
}
