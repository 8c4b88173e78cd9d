/*
 * Maps a section node to a header item followed by the items of its children, in order.
 */
package sidemenu.mapping

import com.tormebex.nsdk.sidemenuparser.cms.model.CmsContent
import sidemenu6.SectionMenuItem
import menu.SideMenuItem

object SectionMapper : ContentMapper {
    override fun map(child: CmsContent, sectionId: String?, categoryId: String?): List<SideMenuItem> {
        // The header title is the node's title, falling back to the item's name when the title is
        // null.
        val headerItem = SectionMenuItem(
            id = child.id,
            sectionId = sectionId,
            slug = child.item.slug,
            title = child.title ?: child.item.name,
            data = child.item.data,
        )

        val items = child.content.flatMap {
            // Children keep the incoming sectionId and get this section's id as their categoryId.
            ContentMapper.Resolver.forType(it.type).map(it, sectionId, child.id)
        }

        return listOf(headerItem) + items
    }
}
