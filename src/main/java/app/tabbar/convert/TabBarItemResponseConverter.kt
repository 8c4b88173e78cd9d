/*
 * Builds a TabBarItem from a tab bar item response by resolving its icon URI to a drawable
 * resource id and converting its action with TabBarItemActionResponseConverter. An icon that
 * cannot be resolved falls back to a fixed drawable rather than failing the item. An action that
 * cannot be converted makes the whole item fail with that same Failure.
 */
package app.tabbar.convert

import app.resource.ResourceUriConverter
import app.tabbar.model.TabBarItemResponse
import com.tormebex.common.util.Converter
import com.tormebex.sports.android.R
import core.util.Result
import core.util.Result.Failure
import core.util.Result.Success
import tabbar3.TabBarItem

class TabBarItemResponseConverter(
        private val stringUriToResourceIdConverter: ResourceUriConverter,
        private val tabBarItemActionResponseConverter: TabBarItemActionResponseConverter
) : Converter<TabBarItemResponse, Result<TabBarItem>> {

    override fun convert(value: TabBarItemResponse): Result<TabBarItem> {
        val iconId = when (val result = stringUriToResourceIdConverter.convert(value.iconUri)) {
            is Success -> result.data
            is Failure -> R.drawable.whui_help
        }

        return when (val result = tabBarItemActionResponseConverter.convert(value.action)) {
            is Success -> Success(
                    TabBarItem(
                            id = value.id,
                            title = value.title,
                            iconRes = iconId,
                            badgeValue = value.badgeValue,
                            enabled = value.enabled,
                            visible = value.visible,
                            action = result.data
                    )
            )

            is Failure -> result
        }
    }
}
