/*
 * Declares the analytics hooks of PIN login and PIN setup. The two interaction methods take a page
 * name and the tapped component, and the others each report one outcome, two of them with error
 * text.
 */
package pin

import app.flow3.PinAnalyticsEvent

/** The PIN login and PIN setup analytics events (PinAnalytics sends them). */
interface PinEvents {
    fun trackPinSetupError()
    fun trackPinLoginInteraction(pageName: String, componentName: PinAnalyticsEvent)
    fun trackPinSetupOpened()
    fun trackPinLoginFailed()
    fun trackPinSetupInteraction(pageName: String, componentName: PinAnalyticsEvent)
    fun trackPinLoginError(errorMessage: String)
    fun trackPinSetupStep1Complete()
    fun trackPinSetupStep2Complete()
    fun trackPinLoginSuccess()
    fun trackPinLoginErrorMessage(message: String)
}
