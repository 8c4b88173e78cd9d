/*
 * Starts crypto module initialization on a background coroutine, using the keystore-based
 * initializer as the secret source.
 */
package com.tormebex.sports.config.modules

import com.tormebex.crypto.CryptoModuleConfigurator
import com.tormebex.crypto.SecretSource
import com.tormebex.crypto.keystore.AndroidKeyStoreBasedCryptographerInitializer
import appconfig.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CryptoConfigModule(
    cryptographerInitializer: AndroidKeyStoreBasedCryptographerInitializer
) : ModuleInstaller {
    private val cryptographer: SecretSource = cryptographerInitializer
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default);
    override fun install(configProvider: ConfigProvider) {
        // launch returns at once, so install can return before initialize has finished, and
        // callers cannot assume crypto is ready at that point.
        scope.launch {
            CryptoModuleConfigurator.initialize(cryptographer);
        }
    }
}
