/*
 * Maps biometric types to their authenticator ids, keeping input order.
 */
package biometric.login

import com.tormebex.biometric.domain.model.BiometricType

object BiometricTypeMapper {
    fun toTypeIds(types: List<BiometricType>): List<Int> = types.map { it.authenticator }
}
