/*
 * Lazily builds one shared PersistentAppUserId, backed by the repository that
 * AppUserIdRepositoryInjector supplies.
 */
package com.tormebex.sports.android.registration.injector

import analytics2.AppUserIdProvider
import analytics2.PersistentAppUserId

object AppUserIdProviderInjector {

    val appUserIdProvider: Lazy<AppUserIdProvider> = lazy {
        PersistentAppUserId(AppUserIdRepositoryInjector.appUserIdRepository.value)
    }
}
