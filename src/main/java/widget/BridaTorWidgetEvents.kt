package widget

/** The racing widget's analytics events (BridaTorWidgetAnalytics sends them). */
interface BridaTorWidgetEvents {
    fun trackBridaTorWidgetSetup()
}
