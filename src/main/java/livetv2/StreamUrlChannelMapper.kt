/*
 * Maps a media menu item to a live TV Channel by parsing its actions and reading streamUrl from
 * the first action's target. Gives null when there are no actions, the first is not LIVE_TV, or
 * the parameter is absent.
 */
package livetv2

import app.links2.ActionListParser
import app.uri.UriBuilder
import com.tormebex.tv.model.Channel
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import com.tormebex.common.util.Converter
import menu.SideMenuItem
import sidemenu6.MediaMenuItem

class StreamUrlChannelMapper(menuItemsActionsConverter: ActionListParser, val uriWrapper: UriBuilder) : Converter<MediaMenuItem, Channel?> {

    /**
     * This generic cast is unchecked at runtime, so a mismatch would only fail later, where
     * results are used.
     */
    @Suppress("UNCHECKED_CAST")
    val menuItemsActionsConverter: Converter<SideMenuItem, List<ExposedAction>> =
        menuItemsActionsConverter as Converter<SideMenuItem, List<ExposedAction>>

    companion object {
        const val STREAM_URL = "streamUrl"
    }

    override fun convert(from: MediaMenuItem): Channel? =
        menuItemsActionsConverter.convert(from)
            ?.takeIf { it.isNotEmpty() && it[0].type == ActionType.LIVE_TV }
            ?.let { uriWrapper.readQueryParameter(it[0].target, STREAM_URL) }
            ?.let { streamUrl -> Channel(from.slug, streamUrl, from.title) }
}
