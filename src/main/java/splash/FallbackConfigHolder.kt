package splash

import com.tormebex.config.model.AppConfig2

/**
 * The config the app builds in, used when no config has been stored yet.
 */
object FallbackConfigHolder {
    lateinit var config: AppConfig2
}
