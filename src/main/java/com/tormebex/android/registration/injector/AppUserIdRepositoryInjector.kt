/*
 * Lazily builds one process-wide AppUserIdRepositoryImpl on first access, backed by a
 * SharedPreference over the default shared preferences under the "appUserId" key with an empty
 * default. ApplicationHolder.applicationContext is read only at that moment.
 */
package com.tormebex.android.registration.injector

import android.preference.PreferenceManager
import com.tormebex.android.common.ApplicationHolder
import com.tormebex.android.common.preference.SharedPreference
import com.tormebex.android.registration.repository.AppUserIdRepositoryImpl

/**
 * IOC class for [AppUserIdRepository].
 */
internal object AppUserIdRepositoryInjector {
    val appUserIdRepository by lazy {
        AppUserIdRepositoryImpl(
            preference = SharedPreference(
                prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.applicationContext),
                key = "appUserId",
                defValue = ""
            )
        )
    }
}
