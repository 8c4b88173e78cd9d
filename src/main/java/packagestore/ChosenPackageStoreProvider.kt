package packagestore

import app.config5.ConfigurationHolder
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.StoreFinderAnalytics
import storefinder.ChosenPackageStore

/**
 * The app's store finder analytics, shared by the map screen, the map app launcher and the
 * chooser's result receiver. Built at each use on the installed analytics component and the
 * current config, so that a refreshed config's map app names reach it.
 */
object ChosenPackageStoreProvider {
    @JvmStatic
    val instance: ChosenPackageStore
        get() = StoreFinderAnalytics(ComponentHolder.defaultComponent, ConfigurationHolder.configuration.navigationApps)
}
