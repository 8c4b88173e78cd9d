package tabbar2

import com.tormebex.tabbar.presentation.model.TabBarItemId
import mapper.Converter

class TabRouteMapper() : Converter<String, String?> {
    companion object {
        @JvmField
        val routes = mapOf(
            "top-games" to TabBarItemId.VEGAS.value,
            "" to TabBarItemId.SPORTS.value
        )
    }

    /**
     * Unmapped routes return null; the empty route maps to the sports tab.
     */
    override fun mapRoute(from: String) = routes[from]
}
