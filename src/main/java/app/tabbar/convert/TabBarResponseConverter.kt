/*
 * Converts a whole tab bar configuration response, converting each item in order and keeping only
 * the ones that succeed. Each failed item is reported and left out, so one bad item does not drop
 * the rest.
 */
package app.tabbar.convert

import app.tabbar.model.TabBarViewConfigurationResponse
import com.tormebex.common.util.Converter
import core.util.Result.Failure
import core.util.data
import error.ErrorReporter
import tabbar.TabBarViewConfiguration
import tabbar3.TabBarItem

class TabBarResponseConverter(
        private val tabBarItemResponseConverter: TabBarItemResponseConverter,
        private val errorReporter: ErrorReporter
) : Converter<TabBarViewConfigurationResponse, TabBarViewConfiguration> {
    override fun convert(value: TabBarViewConfigurationResponse): TabBarViewConfiguration {
        val tabBarItems = mutableListOf<TabBarItem>()

        for (response in value.tabBarItems) {
            val result = tabBarItemResponseConverter.convert(response)

            if (result is Failure) {
                errorReporter.reportThrowable(result.cause)
            }

            // For a Failure, data is null here, so only successfully converted items are added.
            result.data?.also { tabBarItems.add(it) }
        }

        return TabBarViewConfiguration(value.versionNumber, tabBarItems, value.resetAction)
    }
}
