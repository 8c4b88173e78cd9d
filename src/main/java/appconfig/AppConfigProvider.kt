package appconfig

/**
 * The app's config, set by SportsApplication once it is built, for code that reads config
 * outside the config modules. Reading it before the Application is created throws.
 */
object AppConfigProvider {
    @JvmStatic
    lateinit var instance: ConfigProvider
}
