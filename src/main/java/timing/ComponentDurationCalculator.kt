/*
 * Computes each component's duration as its ready timestamp minus its load timestamp, keyed by
 * component name in load-map iteration order.
 */
package timing

import webcomponents.WebComponent as ComponentTimestamp
import java.util.LinkedHashMap

class ComponentDurationCalculator : DurationCalculator {

    override fun calculateDurations(
        loadComponentsMap: HashMap<String, ComponentTimestamp>,
        readyComponentsMap: HashMap<String, ComponentTimestamp>
    ): LinkedHashMap<String, Long> {

        val componentDurations =
            LinkedHashMap<String, Long>(loadComponentsMap.size.coerceAtLeast(16))

        // Only load entries are iterated, so ready entries with no load entry are ignored.
        for (entry in loadComponentsMap) {
            val componentName = entry.key
            val componentLoadingTime = entry.value
            val componentLoadEventTimestamp = componentLoadingTime.timestamp
            // Every loaded component needs a ready entry, and a missing one throws
            // NullPointerException. Load 1000 and ready 1350 give 350.
            val componentReadyEventTimestamp = readyComponentsMap[componentName]!!.timestamp
            val componentLoadTime = componentReadyEventTimestamp - componentLoadEventTimestamp
            componentDurations[componentName] = componentLoadTime
        }

        return componentDurations
    }
}
