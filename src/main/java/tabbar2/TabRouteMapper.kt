/*
 * Maps a route string to a tab bar item id value. Only "top-games" and the empty route have
 * entries.
 */
package tabbar2

import com.tormebex.tabbar.presentation.model.TabBarItemId
import com.tormebex.common.util.Converter

class TabRouteMapper() : Converter<String, String?> {
    companion object {
        @JvmField
        val routes = mapOf(
            "top-games" to TabBarItemId.VEGAS.value,
            "" to TabBarItemId.SPORTS.value
        )
    }

    /**
     * A route with no entry in the map returns null.
     */
    override fun convert(from: String) = routes[from]
}
