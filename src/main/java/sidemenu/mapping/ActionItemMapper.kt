/*
 * Maps an action node to a single CheckableMenuItem built from the passed ids and the item's slug,
 * name, data and icon; nested content is ignored.
 */
package sidemenu.mapping

import com.tormebex.nsdk.sidemenuparser.cms.model.CmsContent
import sidemenu6.CheckableMenuItem
import menu.SideMenuItem

object ActionItemMapper : ContentMapper {
    override fun map(child: CmsContent, sectionId: String?, categoryId: String?): List<SideMenuItem> {
        return listOf(
            CheckableMenuItem(child.id, sectionId, categoryId, child.item.slug, child.item.name, child.item.data, child.item.iconName, child.item.iconType),
        )
    }
}
