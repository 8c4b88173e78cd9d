package app.config

import com.tormebex.config.model.AppConfig2

/**
 * Entry point for building the app's built-in config.
 */
object AppConfig {

    /** A new, empty builder on each read. */
    val builder: AppConfig2.Builder
        get() = AppConfig2.Builder()
}
