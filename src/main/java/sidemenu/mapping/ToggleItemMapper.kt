/*
 * Maps a toggle node to a media or checkable item depending on its display type. An unrecognized
 * display type is logged and dropped instead of failing the whole menu.
 */
package sidemenu.mapping

import com.tormebex.nsdk.logger.logger.Logger
import com.tormebex.nsdk.logger.tag.TAG
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.nsdk.sidemenuparser.cms.model.CmsContent
import sidemenu6.CheckableMenuItem
import sidemenu6.MediaMenuItem

object ToggleItemMapper : ContentMapper {
    override fun map(child: CmsContent, sectionId: String?, categoryId: String?): List<IconicSideMenuItem> {
        // The match is exact and case-sensitive, so any other casing, or a null display type,
        // reaches the else branch.
        return when (child.item.displayType) {
            "play_pause" -> listOf(MediaMenuItem(child.id, sectionId, categoryId, child.item.slug, child.item.name, child.item.data, child.item.iconName, child.item.iconType))
            "on_off" -> listOf(CheckableMenuItem(child.id, sectionId, categoryId, child.item.slug, child.item.name, child.item.data, child.item.iconName, child.item.iconType))
            else -> {
                Logger.DEFAULT.warning(TAG.SERIALIZATION, "Skipped item mapping. Unknown display type: ${child.item.displayType}")
                // An empty list lets the parent's flatMap skip this node while its siblings are
                // still mapped.
                listOf()
            }
        }
    }
}
