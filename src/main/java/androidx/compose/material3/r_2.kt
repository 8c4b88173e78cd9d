package androidx.compose.material3

import android.preference.PreferenceManager
import app.binding.BottomSheetBinding
import app.prefs.AndroidPreferenceStore
import appcontext.AppContextHolder
import config.provider.ConfigRepositoryProvider
import prefs.UpdateCheckPreferences
import timestamp.CurrentTimestampProvider
import updates.UpdateStatusProvider

/**
 * The app's maker of the app-update validator (BottomSheetBinding's isUpdateDue/isConfigPresent):
 * the stored config, the last upgrade-screen check time and the clock.
 */
object r_2 {
    @JvmStatic
    fun d(): BottomSheetBinding {
        val configRepository = ConfigRepositoryProvider.createConfigRepository()
        return BottomSheetBinding(
            configRepository,
            UpdateCheckPreferences(
                AndroidPreferenceStore(PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context))
            ),
            CurrentTimestampProvider(),
            UpdateStatusProvider(configRepository)
        )
    }
}
