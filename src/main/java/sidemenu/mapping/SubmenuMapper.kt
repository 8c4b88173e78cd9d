/*
 * Maps a submenu to a group header followed by its children's items.
 */
package sidemenu.mapping

import com.tormebex.nsdk.sidemenuparser.cms.model.CmsContent
import sidemenu6.GroupMenuItem
import sidemenu6.MediaGroupMenuItem
import menu.SideMenuItem

object SubmenuMapper : ContentMapper {
    override fun map(child: CmsContent, sectionId: String?, categoryId: String?): List<SideMenuItem> {
        // A submenu holding any play/pause toggle gets a media group header.
        val isMediaGroup = child.content.any { it.item.displayType == "play_pause" }
        // The choice looks at each child's displayType and ignores its type. For example, children
        // of type toggle-item with play_pause and type link give a MediaGroupMenuItem, then a
        // MediaMenuItem, then a DefaultMenuItem.
        val headerItem = when (isMediaGroup) {
            true -> MediaGroupMenuItem(child.id, sectionId, categoryId, child.item.slug, child.item.name, child.item.data, child.item.iconName, child.item.iconType)
            else -> GroupMenuItem(child.id, sectionId, categoryId, child.item.slug, child.item.name, child.item.data, child.item.iconName, child.item.iconType)
        }

        val items = child.content.flatMap {
            // Children are re-rooted with this submenu's id as sectionId and a null categoryId, so
            // they nest under this header.
            ContentMapper.Resolver.forType(it.type).map(it, child.id, null)
        }

        return listOf(headerItem) + items
    }
}
