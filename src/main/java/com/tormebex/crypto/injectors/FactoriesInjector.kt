/*
 * Holds one process-wide CryptographerStateHolder, created on the first read of its value.
 */
package com.tormebex.crypto.injectors

import com.tormebex.crypto.CryptographerStateHolder

internal object FactoriesInjector {

    val cryptographerStateRepository: Lazy<CryptographerStateHolder> = lazy {
        CryptographerStateHolder()
    }
}
