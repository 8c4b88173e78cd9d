/*
 * Holds one node of the CMS menu tree: an id, a type, an optional title, its flattened item and
 * child nodes of the same kind. The Types companion gathers the known type strings.
 */
package com.tormebex.nsdk.sidemenuparser.cms.model

data class CmsContent(
        val id: String,
        val type: String,
        val title: String?,
        val item: CmsItem,
        val content: Array<CmsContent>
) {
    /**
     * Because the companion is named, the constants can be reached as CmsContent.TYPE_LINK or
     * CmsContent.Types.TYPE_LINK.
     */
    companion object Types {
        const val TYPE_TOGGLE_ITEM = "toggle-item"
        const val TYPE_INPLAY = "inplay"
        const val TYPE_SPORTS = "sports"
        const val TYPE_SPORT_LINK = "sport-link"
        const val TYPE_LINK = "link"
        const val TYPE_SUBMENU = "submenu"
        const val TYPE_SECTION = "SectionType"

        const val TYPE_ACTION_ITEM = "action-item"

        const val TYPE_ACTION_LINK = "action-link"
        const val TYPE_ACTION_SUBMENU = "action-submenu"
        const val TYPE_ACTION_TRIGGER = "action-trigger"
        const val TYPE_ACTION_CONTAINER = "action-container"

        const val TYPE_LINKS = "links"

    }
}
