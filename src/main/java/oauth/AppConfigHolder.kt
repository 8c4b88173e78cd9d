package oauth

/**
 * The OAuth settings of the running app, set once by the config modules at start-up; reading it
 * before then fails.
 */
object AppConfigHolder {
    lateinit var configuration: OAuthConfiguration
}
