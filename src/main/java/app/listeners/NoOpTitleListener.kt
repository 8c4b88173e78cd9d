/*
 * StringEventListener that ignores every start and stop event.
 */
package app.listeners

object NoOpTitleListener : StringEventListener {

    override fun onStarted(title: String) {}

    override fun onStopped(title: String) {}
}
