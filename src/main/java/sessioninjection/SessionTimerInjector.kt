package sessioninjection

import appconfig.AppConfigProvider

/** How long a web session lasts without use (the config's session expiry; null: no limit). */
class SessionTimer(val sessionExpiryMillis: Long?)

object SessionTimerInjector {
    @JvmStatic
    fun get(): SessionTimer = SessionTimer(AppConfigProvider.instance.applicationSettings.sessionExpiry)
}
