package storylyconfig

import app.peltedor.config.PeltedorConfiguration
import app.peltedor.config.PeltedorConfigurationHolder

/** Hands out the stories configuration that PeltedorConfigModule installed. */
object PeltedorConfigInjector {
    @JvmStatic
    fun get(): PeltedorConfiguration = PeltedorConfigurationHolder.peltedorConfiguration
}
