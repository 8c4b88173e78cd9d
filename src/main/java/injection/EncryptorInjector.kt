package injection

import com.tormebex.crypto.CryptographerEncryptor
import com.tormebex.crypto.StringCipher
import com.tormebex.crypto.injectors.FactoriesInjector

/** The app's string cipher over the keystore cryptographer (as the PIN storage uses it). */
object EncryptorInjector {
    @JvmStatic
    fun get(): StringCipher = CryptographerEncryptor(FactoriesInjector.cryptographerStateRepository.value)
}
