/*
 * Maps a link or action-trigger node to one DefaultMenuItem from the passed ids and the item's
 * slug, name, data and icon; children are ignored.
 */
package sidemenu.mapping

import com.tormebex.nsdk.sidemenuparser.cms.model.CmsContent
import sidemenu6.DefaultMenuItem
import menu.SideMenuItem

object LinkItemMapper : ContentMapper {
    override fun map(child: CmsContent, sectionId: String?, categoryId: String?): List<SideMenuItem> {
        return listOf(
            DefaultMenuItem(child.id, sectionId, categoryId, child.item.slug, child.item.name, child.item.data, child.item.iconName, child.item.iconType),
        )
    }
}
