/*
 * Lazily builds one shared LoginTokenProvider backed by a preference store, created on first
 * access.
 */
package com.tormebex.sports.android.peltedor.injector

import app.auth.state.PreferenceStoreFactory
import com.tormebex.sports.android.peltedor.LoginTokenProvider

internal object AccountIdProviderInjector {
    val accountIdProvider by lazy {
        LoginTokenProvider(PreferenceStoreFactory.createPreferenceStore())
    }
}
