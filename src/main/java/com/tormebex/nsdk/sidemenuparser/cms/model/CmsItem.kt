/*
 * Wraps one CMS side-menu entry as a type string plus a flat string map and reads typed fields out
 * of that map. Required values come through the indexer, which throws when a key is absent.
 * Optional ones come through properties that fall back to an empty string or null. The icon
 * properties are chained: iconName first checks iconType.
 */
package com.tormebex.nsdk.sidemenuparser.cms.model

import com.tormebex.nsdk.logger.logger.Logger
import com.tormebex.nsdk.logger.tag.TAG
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem.IconType

data class CmsItem(val type: String, val data: Map<String, String>) {
    companion object Types {
        const val TYPE_SUBMENU = "SubmenuItemType"
        const val TYPE_LINK = "LinkItemType"
        const val TYPE_LINKS = "LinksItemType"
        const val TYPE_SPORTS = "SportsItemType"
        const val TYPE_SPORT_LINK = "SportLinkItemType"
        const val TYPE_TOGGLE = "ToggleItemType"
        const val TYPE_SECTION = "SectionItemType"
        const val TYPE_ACTION_ITEM = "ActionItemItemType"
        const val TYPE_ACTION_CONTAINER = "ActionContainerItemType"
        const val TYPE_ACTION_TRIGGER = "ActionTriggerItemType"
        const val TYPE_ACTION_SUBMENU = "ActionSubmenuItemType"
        const val TYPE_ACTION_LINK = "ActionLinkItemType"
    }

    /**
     * Use this for keys the entry must have. A missing key throws rather than giving a default, so
     * callers never silently get an empty value.
     */
    operator fun get(parameter: String): String {
        return data[parameter] ?: throw RuntimeException("No data for key '$parameter'")
    }

    val slug: String
        get() {
            return data["slug"] ?: ""
        }

    val name: String
        get() {
            return data["name"] ?: ""
        }

    val inplay: String?
        get() {
            return data["inplay"]
        }

    val displayType: String?
        get() {
            return data["displayType"]
        }

    val iconType: IconType
        get() {
            // A missing icon.type and the literal "none" both mean no icon. Any other unrecognised
            // value also falls back to NONE rather than failing.
            return when (data["icon.type"]) {
                "none" -> IconType.NONE
                "iconfont" -> IconType.ICON_FONT
                "image" -> IconType.IMAGE
                null -> IconType.NONE
                else -> {
                    // This warning is logged on every read of iconType, including each call to
                    // iconName.
                    Logger.DEFAULT.warning(TAG.UI, "Unsupported icon type: ${data["icon.type"]}")
                    IconType.NONE
                }
            }
        }

    val iconName: String?
        get() {
            // A name is only exposed when the type is iconfont or image, so an icon.name next to
            // an unknown type is ignored.
            return when (iconType) {
                IconType.NONE -> null
                IconType.ICON_FONT -> data["icon.name"]
                IconType.IMAGE -> data["icon.name"]
            }
        }
}
