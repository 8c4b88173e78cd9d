/*
 * Implements each FlowObserver callback with an empty body, so one shared instance can be passed
 * wherever an observer is required but flow events need no handling.
 */
package app.flow3

object NoOpFlowObserver : FlowObserver {
    override fun onComponentCompleted(pageName: String, componentName: ComponentRef) {}
    override fun onComponentStarted(pageName: String, componentName: ComponentRef) {}
    override fun onFinish() {}
    override fun onCancel() {}
    override fun onBackPressed() {}
    override fun onMessage(message: String) {}
    override fun onError(errorMessage: String) {}
    override fun onPinMismatch() {}
    override fun onPause() {}
    override fun onResume() {}
}
