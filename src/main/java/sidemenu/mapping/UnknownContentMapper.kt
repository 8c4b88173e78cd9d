package sidemenu.mapping

import com.tormebex.nsdk.logger.logger.Logger
import com.tormebex.nsdk.logger.tag.TAG
import com.tormebex.nsdk.sidemenuparser.cms.model.CmsContent
import menu.SideMenuItem

/**
 * Skips content of an unknown type and logs its type.
 */
object UnknownContentMapper : ContentMapper {
    override fun map(child: CmsContent, sectionId: String?, categoryId: String?): List<SideMenuItem> {
        Logger.DEFAULT.warning(TAG.SERIALIZATION, "Skipped item mapping. Unknown content type: ${child.type}")
        // An empty list drops this node and its whole subtree from the flattened menu.
        return listOf()
    }
}
