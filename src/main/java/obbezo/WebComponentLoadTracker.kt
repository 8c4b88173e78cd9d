/*
 * Collects load and ready callbacks for a fixed set of measured web components. Once the change
 * checker accepts the collected state, it reports each component's duration and the longest
 * duration as analytics events. Both maps are keyed by component name, so a repeated callback for
 * the same name overwrites the earlier entry. After reporting, both maps are cleared so the next
 * round starts empty.
 */
package obbezo

import analytics.CachedEvent
import app.diff.ChangeChecker
import app.events.EventFactory
import timing.DurationCalculator as ComponentTimeProcessor
import webanalytics.AnalyticsTracker
import webanalytics.AnalyticsTrackerImpl
import webcomponents.WebComponent

class WebComponentLoadTracker(
        val measuredComponentsSet: Set<String>,
        val timeProcessor: ComponentTimeProcessor,
        val analyticsTracker: AnalyticsTracker,
        val timeChecker: ChangeChecker
) : WebComponentListener {

    val loadComponentsMap = HashMap<String, WebComponent>()
    val readyComponentsMap = HashMap<String, WebComponent>()

    override fun onComponentLoad(webComponent: WebComponent) {
        // Components outside the measured set are ignored here and in onComponentReady.
        if (webComponent.name() in measuredComponentsSet) {
            loadComponentsMap[webComponent.name()] = webComponent
        }
    }

    override fun onComponentReady(webComponent: WebComponent) {
        if (webComponent.name() in measuredComponentsSet) {
            readyComponentsMap[webComponent.name()] = webComponent

            if (timeChecker.hasChanges(measuredComponentsSet, loadComponentsMap, readyComponentsMap)) {

                val componentsCollectedTime = timeProcessor.calculateDurations(loadComponentsMap, readyComponentsMap)

                // The total load time is the slowest component, e.g. durations 120 and 340 give
                // 340.
                val fullLoadingTime = componentsCollectedTime.values.maxOf { it.toLong() }

                // Per-component times first, then the slowest one as the total load time.
                val eventTracker = (analyticsTracker as AnalyticsTrackerImpl).eventTracker

                val componentLoadEvent = CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("WebComponentLoadTime"))
                componentLoadEvent.addProperties(componentsCollectedTime)
                eventTracker.observe(CachedEvent(componentLoadEvent))

                val loadTimeEvent = CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("WebLoadTime"))
                loadTimeEvent.add(fullLoadingTime, "time")
                eventTracker.observe(CachedEvent(loadTimeEvent))

                loadComponentsMap.clear()
                readyComponentsMap.clear()
            }
        }
    }
}
