/*
 * Defines the mapper contract for side-menu content and a resolver that picks a mapper by the
 * node's type string. Container mappers call Resolver.forType on each child, which walks the whole
 * content tree recursively.
 */
package sidemenu.mapping

import com.tormebex.nsdk.sidemenuparser.cms.model.CmsContent
import menu.SideMenuItem

fun interface ContentMapper {
    fun map(child: CmsContent, sectionId: String?, categoryId: String?): List<SideMenuItem>

    object Resolver {
        // Matching is exact and case-sensitive; unlisted types fall through to
        // UnknownContentMapper, which returns an empty list.
        fun forType(type: String): ContentMapper = when (type) {
            "link" -> LinkItemMapper
            "action-trigger" -> LinkItemMapper
            "action-link" -> ActionItemMapper
            "action-item" -> ActionItemMapper
            "action-submenu" -> ActionSubmenuMapper
            "submenu" -> SubmenuMapper
            "sport-link" -> SportLinkMapper
            "toggle-item" -> ToggleItemMapper
            "action-container" -> ActionContainerMapper
            "SectionType" -> SectionMapper
            "inplay" -> SectionMapper
            "links" -> SectionMapper
            "sports" -> SectionMapper
            else -> UnknownContentMapper
        }
    }
}
