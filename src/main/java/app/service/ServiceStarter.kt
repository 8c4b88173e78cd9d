package app.service

import feedback2.ActionTarget

/**
 * Starts a service of the app from an action target: its action, data URI, class and extras.
 */
interface ServiceStarter {
    fun start(action: ActionTarget)
}
