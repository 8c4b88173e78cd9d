package app.startup

import android.preference.PreferenceManager
import app.binding.BottomSheetBinding
import app.prefs.AndroidPreferenceStore
import appcontext.AppContextHolder
import com.tormebex.sports.android.R
import config.provider.ConfigRepositoryProvider
import prefs.UpdateCheckPreferences
import timestamp.CurrentTimestampProvider
import updates.UpdateStatusProvider

/**
 * The app's maker of the app-update validator (BottomSheetBinding's isUpdateDue/isConfigPresent):
 * the stored config, the last upgrade-screen check time and the clock. Also the store finder's
 * shop marker icon for a shop's place in the list (one marker for every place).
 */
object AppFactories {
    @JvmStatic
    fun createAppUpdateValidator(): BottomSheetBinding {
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

    @JvmStatic
    fun shopMarkerIcon(index: Int): Int = R.drawable.ic_shop_marker
}
