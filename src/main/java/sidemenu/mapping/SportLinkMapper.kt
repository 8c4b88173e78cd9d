/*
 * Maps a sport link to one BadgeMenuItem whose badge comes from the item's inplay field, alongside
 * the usual id, slug, name, data and icon fields.
 */
package sidemenu.mapping

import com.tormebex.nsdk.sidemenuparser.cms.model.CmsContent
import sidemenu6.BadgeMenuItem
import menu.SideMenuItem

object SportLinkMapper : ContentMapper {
    override fun map(child: CmsContent, sectionId: String?, categoryId: String?): List<SideMenuItem> {
        return listOf(
            BadgeMenuItem(child.id, sectionId, categoryId, child.item.slug, child.item.name, child.item.data, child.item.iconName, child.item.iconType, badge = child.item.inplay),
        )
    }
}
