package registry

import appconfig.ConfigProvider
import com.tormebex.sports.config.modules.ModuleInstaller

/**
 * The config modules of the app, in the order they were registered; each is installed once the
 * app's config is built.
 */
class ExternalEvent {

    private val modules = ArrayList<ModuleInstaller>()

    fun register(module: ModuleInstaller) {
        modules.add(module)
    }

    fun installAll(configProvider: ConfigProvider) {
        modules.forEach { it.install(configProvider) }
    }
}
