/*
 * Maps an action container to an untitled section header followed by its children's items,
 * flattened in order.
 */
package sidemenu.mapping

import com.tormebex.nsdk.sidemenuparser.cms.model.CmsContent
import sidemenu6.SectionMenuItem
import menu.SideMenuItem

object ActionContainerMapper : ContentMapper {
    override fun map(child: CmsContent, sectionId: String?, categoryId: String?): List<SideMenuItem> {
        // The title is always empty, unlike SectionMapper, which takes one from the node.
        val headerItem = SectionMenuItem(
            id = child.id,
            sectionId = sectionId,
            slug = child.item.slug,
            title = "",
            data = child.item.data,
        )

        val items = child.content.flatMap {
            // Children keep the incoming sectionId and get this container's id as their
            // categoryId.
            ContentMapper.Resolver.forType(it.type).map(it, sectionId, child.id)
        }

        return listOf(headerItem) + items
    }
}
