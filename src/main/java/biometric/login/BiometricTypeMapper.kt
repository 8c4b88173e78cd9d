package biometric.login

import com.tormebex.biometric.domain.model.BiometricType

/**
 * Keeps the order and any duplicates. An empty list gives an empty list.
 */
fun List<BiometricType>.toTypeIds(): List<Int> = map { it.authenticator }
