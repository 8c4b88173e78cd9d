package biometricutils

import authenticator.AuthenticatorMapper
import biometric.login.BiometricTypeMapper
import com.tormebex.biometric.domain.model.BiometricType

/** The authenticators mask of the configured biometric types. */
object BiometricAuthenticators {
    fun fromConfig(types: List<BiometricType>): Int =
        AuthenticatorMapper.toAuthenticators(BiometricTypeMapper.toTypeIds(types))
}
