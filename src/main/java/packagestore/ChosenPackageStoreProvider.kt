package packagestore

import app.config5.ConfigurationHolder
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.StoreFinderAnalytics
import storefinder.ChosenPackageStore

/**
 * The app's one store finder analytics, shared by the map screen, the map app launcher and the
 * chooser's result receiver. Built on first use, once the config modules have installed.
 */
object ChosenPackageStoreProvider {
    @JvmStatic
    val instance: ChosenPackageStore by lazy {
        StoreFinderAnalytics(ComponentHolder.defaultComponent, ConfigurationHolder.configuration.navigationApps)
    }
}
