/*
 * Supplies channels by reading the side menu anew on each getItems call, keeping only its free TV
 * media items and converting each of them to a Channel through the injected mapper.
 */
package app.config

import com.tormebex.tv.model.Channel
import com.tormebex.common.util.Converter
import livetv2.StreamUrlChannelMapper
import app.items.ResultProvider as SideMenuSource
import com.tormebex.drawerizer.util.SideMenuExtensions.MenuArray
import sidemenuprovider.SideMenuProvider
import sidemenu6.MediaMenuItem

class MenuChannelSource(
        sideMenuProvider: SideMenuProvider,
        mediaActionConverter: StreamUrlChannelMapper
) : ItemProvider<Channel> {

    private val sideMenuProvider: SideMenuSource = sideMenuProvider
    private val mediaActionConverter: Converter<MediaMenuItem, Channel?> = mediaActionConverter

    override fun getItems(): ArrayList<Channel> {
        val menuAdapter = sideMenuProvider.provide()
        val mediaItems = MenuArray.getFreeTvMediaItems(menuAdapter.items)
        // Items the converter maps to null are dropped, so the list may be shorter than the media
        // items, or empty.
        return mediaItems.mapNotNullTo(ArrayList()) {
            mediaActionConverter.convert(it)
        }
    }
}
