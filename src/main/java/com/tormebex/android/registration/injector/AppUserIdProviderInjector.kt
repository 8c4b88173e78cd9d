/*
 * Lazily creates a single AppUserIdProvider on first access, backed by the shared repository from
 * AppUserIdRepositoryInjector.
 */
package com.tormebex.android.registration.injector

import com.tormebex.android.registration.provider.AppUserIdProvider

/**
 * IOC class for [AppUserIdProvider].
 */
internal object AppUserIdProviderInjector {
    val appUserIdProvider by lazy {
        AppUserIdProvider(AppUserIdRepositoryInjector.appUserIdRepository)
    }
}
