/*
 * Maps an action submenu to a group header followed by the items mapped from its children. Each
 * child is resolved by its own type, so nested containers recurse.
 */
package sidemenu.mapping

import com.tormebex.nsdk.sidemenuparser.cms.model.CmsContent
import sidemenu6.GroupMenuItem
import menu.SideMenuItem

object ActionSubmenuMapper : ContentMapper {
    override fun map(child: CmsContent, sectionId: String?, categoryId: String?): List<SideMenuItem> {
        val headerItem = GroupMenuItem(
            child.id,
            sectionId,
            categoryId,
            child.item.slug,
            child.item.name,
            child.item.data,
            child.item.iconName,
            child.item.iconType,
        )

        val items = child.content.flatMap {
            // Children get this submenu's id as sectionId and a null categoryId, so they group
            // under this header instead of the outer section.
            ContentMapper.Resolver.forType(it.type).map(it, child.id, null)
        }

        return listOf(headerItem) + items
    }
}
