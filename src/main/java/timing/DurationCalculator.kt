package timing

import webcomponents.WebComponent

/** How long each loaded component took to be ready, by name. */
interface DurationCalculator {
    fun calculateDurations(
        loadComponentsMap: HashMap<String, WebComponent>,
        readyComponentsMap: HashMap<String, WebComponent>
    ): LinkedHashMap<String, Long>
}
