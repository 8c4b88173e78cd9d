package provider

import app.service.ServiceStarterImpl
import appcontext.AppContextHolder

/**
 * Gives the service starter of the app, on the application context.
 */
object ServiceStarterProvider {
    fun provide(): ServiceStarterImpl = ServiceStarterImpl(AppContextHolder.application)
}
