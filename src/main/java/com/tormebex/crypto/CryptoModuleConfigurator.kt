/*
 * Loads the secret state at startup. The holder is looked up first, then fetchSecret runs on the
 * Default dispatcher, and its result replaces the holder's state.
 */
package com.tormebex.crypto

import com.tormebex.crypto.injectors.FactoriesInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

object CryptoModuleConfigurator {
    @JvmStatic
    suspend fun initialize(cryptographerInitializer: SecretSource) {
        coroutineScope {
            val cryptographerStateHolder = FactoriesInjector.cryptographerStateRepository.value
            val state = withContext(Dispatchers.Default) { cryptographerInitializer.fetchSecret() }
            cryptographerStateHolder.setSecret(state)
        }
    }
}
