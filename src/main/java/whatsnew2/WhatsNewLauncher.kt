/*
 * Shows the what's-new dialog on creation when the default display strategy reports new features,
 * after ensuring the global what's-new store and string logger are set.
 */
package whatsnew2

import android.content.Context
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentManager
import appcontext.AppContextHolder
import app.text2.StringInterleaver
import app.time.AppTimeLogger
import com.tormebex.whatsnew.domain.injector.DisplayStrategyProviderInjector
import preferences.PreferencesWhatsNewStore
import whatsnew.WhatsNewDialogFragment
import whatsnewholder.WhatsNewHolder

class WhatsNewLauncher(context: Context, fm: FragmentManager) {

	val fragmentManager: FragmentManager = fm

	init {

		// The Elvis operator keeps any store already set, so only the first launcher builds one
		// from the default shared preferences.
		AppContextHolder.whatsNewStore = AppContextHolder.whatsNewStore ?: PreferencesWhatsNewStore(PreferenceManager.getDefaultSharedPreferences(context))

		StringInterleaver.logger = StringInterleaver.logger ?: AppTimeLogger(context)

		val presenter = DisplayStrategyProviderInjector.displayStrategyProvider.value.createPresenter(WhatsNewHolder.defaultStrategy)
		if (presenter.hasNewFeatures) {
			showWhatsNew()
		}
	}

	fun showWhatsNew() {
		WhatsNewDialogFragment().show(fragmentManager, "whatsNewDialogTag")
	}
}
