/*
 * Starts cryptographer initialization as a fire-and-forget coroutine in the global scope when the
 * module is configured; configure returns at once and never reads the config provider.
 */
package com.tormebex.config.modules

import com.tormebex.base.coroutines.launchTask
import com.tormebex.base.coroutines.runInScope
import com.tormebex.config.provider.ConfigProvider
import com.tormebex.crypto.CryptographerInitializer
import kotlinx.coroutines.GlobalScope

class CryptoModuleConfigurator(
    private val cryptographerInitializer: CryptographerInitializer
) : ModuleConfigurator {

    override fun configure(configProvider: ConfigProvider) {
        GlobalScope.launchTask {
            runInScope { cryptographerInitializer.initialize() }
        }
    }
}
