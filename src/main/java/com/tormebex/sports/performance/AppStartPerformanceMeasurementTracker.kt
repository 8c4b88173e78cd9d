/*
 * Records app start timing by forwarding tracker callbacks to a PerformanceMeasurement. A cold
 * boot trace is started and stopped under one metric name. A navigation decision attribute is set
 * to the page chosen after start.
 */
package com.tormebex.sports.performance

import performance.tracking.AppStartPerformanceTracker
import measurement.PerformanceMeasurement

/**
 * An [AppStartPerformanceTracker] implementation using [PerformanceMeasurement].
 */
class AppStartPerformanceMeasurementTracker(private val performanceMeasurement: PerformanceMeasurement) :
    AppStartPerformanceTracker {

  override fun onHomePageNavigated() {
    // All three navigation callbacks write under the same attribute key and differ only in the
    // page name value.
    performanceMeasurement.putAttribute(NAVIGATION_DECISION_ATTRIBUTE to NavigationDestination.HOME_PAGE.pageName)
  }

  override fun onVirtualWaitingRoomNavigated() {
    performanceMeasurement.putAttribute(
        NAVIGATION_DECISION_ATTRIBUTE to NavigationDestination.VIRTUAL_WAITING_ROOM.pageName
    )
  }

  override fun onSplashPageNavigated() {
    performanceMeasurement.putAttribute(NAVIGATION_DECISION_ATTRIBUTE to NavigationDestination.SPLASH_PAGE.pageName)
  }

  override fun startColdBootMeasurement() {
    // Start and stop use the same metric name, which is what pairs stopColdBootMeasurement with
    // the trace opened here.
    performanceMeasurement.startTrace(COLD_BOOT_TO_HOME_PAGE_TIME_METRIC_NAME)
  }

  override fun stopColdBootMeasurement() {
    performanceMeasurement.stopTrace(COLD_BOOT_TO_HOME_PAGE_TIME_METRIC_NAME)
  }

  /**
   * pageName is the value stored in the attribute, so changing it changes the recorded data.
   */
  enum class NavigationDestination(val pageName: String) {
    SPLASH_PAGE("SplashPage"),
    VIRTUAL_WAITING_ROOM("VirtualWaitingRoom"),
    HOME_PAGE("HomePage");
  }

  private companion object {
    const val NAVIGATION_DECISION_ATTRIBUTE = "NavigationDecision"
    const val COLD_BOOT_TO_HOME_PAGE_TIME_METRIC_NAME = "ColdBootToHomePageTime"
  }
}
