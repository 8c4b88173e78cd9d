package app.startup

import android.app.Application
import app.version2.VersionProvider
import appconfig.AppConfigProvider
import appcontext.AppContextHolder
import com.tormebex.config.model.AppConfig2
import com.tormebex.sports.config.modules.ConfigurationModule
import com.tormebex.sports.config.modules.PeltedorConfigModule
import com.tormebex.sports.config.modules.RemoteConfigModule
import com.tormebex.sports.config.modules.SideMenuIconsConfigModule
import com.tormebex.sports.config.modules.TabBarConfigModule
import locator.ServiceLocator
import platform.PlatformInfo
import registry.ExternalEvent

/**
 * The base of the app's Application: on create it builds the app's config, installs the config
 * modules from it and sets up analytics.
 */
abstract class SportsApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.application = this
        ServiceLocator.register(PlatformInfo::class.java, VersionProvider())
        val config = buildAppConfig()
        AppConfigProvider.instance = config
        val moduleRegistry = ExternalEvent()
        registerBaseModules(moduleRegistry)
        registerModules(moduleRegistry)
        moduleRegistry.installAll(config)
        initAnalytics()
    }

    /** The config modules every app build installs, before the app's own. */
    private fun registerBaseModules(moduleRegistry: ExternalEvent) {
        moduleRegistry.register(ConfigurationModule())
        moduleRegistry.register(TabBarConfigModule())
        moduleRegistry.register(PeltedorConfigModule())
        moduleRegistry.register(RemoteConfigModule())
        moduleRegistry.register(SideMenuIconsConfigModule())
    }

    open fun initAnalytics() {
    }

    /** Adds the app's own config modules to the ones the base installs. */
    abstract fun registerModules(moduleRegistry: ExternalEvent)

    abstract fun buildAppConfig(): AppConfig2
}
