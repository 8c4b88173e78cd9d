/*
 * Calls setPaused(false) on the widget view and always returns true.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

class PauseLayerAction(
    private val view: LogoutWidgetView
) : () -> Boolean {
    override fun invoke(): Boolean {
        view.setPaused(false)
        return true
    }
}
