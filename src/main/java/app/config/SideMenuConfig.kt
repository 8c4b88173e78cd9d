/*
 * Builds the fixed side menu as one flat array of items, where nesting shows only through a
 * child's parentId naming a parent's id. For example, the In-Play group "2" owns "2_1", and the
 * A-Z Sports group "3" owns every "3_…" entry. Every item's action is a string map made by the
 * nested MenuParams helper. That helper always writes a type and a JSON-encoded actions list, and
 * adds value or topic only when a caller supplies them. The helper keeps no state, so one shared
 * instance serves all items.
 */
package app.config

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.util.model.ActionType
import inbox.InboxMenuItem
import menu.SideMenuItem
import json.Json
import sidemenu6.BadgeMenuItem
import sidemenu6.DefaultMenuItem
import sidemenu6.GroupMenuItem
import sidemenu6.MediaGroupMenuItem
import sidemenu6.MediaMenuItem
import sidemenu6.SectionMenuItem

object SideMenuConfig {
    /**
     * Must stay declared above inPlayAll and menuItems, because object properties initialize in
     * declaration order. A params declared later would still be null while those initializers run,
     * and building the object would throw a NullPointerException.
     */
    private val params = MenuParams()

    /**
     * Shorthands passed as iconType: the image form is used only for Roulette, Blackjack and
     * Starburst, and every other item with an icon uses the font form.
     */
    private val iconFont = IconicSideMenuItem.IconType.ICON_FONT
    private val iconImage = IconicSideMenuItem.IconType.IMAGE
    /**
     * Its text is interpolated right after the scheme in the Twitter and Messenger links, so
     * changing the enum's text changes the target of both items.
     */
    private val externalNavigation = ActionType.EXTERNAL_NAVIGATION

    @JvmField
    val inPlayAll = DefaultMenuItem(
        id = "2_1",
        parentId = "2",
        tag = "inplay-all",
        name = "All In-Play Sports",
        action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/in-play/all")
    )

    /**
     * Parent links used here are "2_1" under "2", "3_0_1" to "3_10" under "3", "11_1" and "11_2"
     * under "11", and "14_1" to "14_3" under "14". Link items that pass an actions list keep its
     * order in the JSON. Promotions puts the authorizationRequired action first and the link
     * second. The radio toggles list their start action before their stop action. Section "3_0_1"
     * passes an empty action, so its actions fall back to the empty list. Fractional has tag
     * "fractional" but value "fraction".
     */
    val menuItems = arrayOf<SideMenuItem>(
        DefaultMenuItem(
            id = "1",
            tag = "home",
            name = "Home",
            action = params.itemParams("LinkItemType", "whNative://main/reload?url=https://sports.sportsbook.example/betting/en-gb"),
            icon = "home",
            iconType = iconFont
        ),
        GroupMenuItem(
            id = "2",
            tag = "inplay-menu",
            name = "In-Play",
            action = params.itemParams("in-play", "SubmenuItemType"),
            icon = "in-play",
            iconType = iconFont
        ),
        inPlayAll,
        GroupMenuItem(
            id = "3",
            parentId = null,
            tag = "a-z-sports-menu",
            name = "A-Z Sports",
            action = params.itemParams("az-sports", "SubmenuItemType"),
            icon = "a-z",
            iconType = iconFont
        ),
        SectionMenuItem(
            id = "3_0_1",
            parentId = "3",
            title = "",
            action = params.itemParams("SportsItemType", "")
        ),
        BadgeMenuItem(
            id = "3_0_2",
            parentId = "3",
            tag = "horse-racing-popular",
            name = "Horse Racing",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/horse-racing/meetings")
        ),
        BadgeMenuItem(
            id = "3_0_3",
            parentId = "3",
            tag = "football-popular",
            name = "Football",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/football")
        ),
        BadgeMenuItem(
            id = "3_1",
            parentId = "3",
            tag = "football",
            name = "Football",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/football")
        ),
        BadgeMenuItem(
            id = "3_2",
            parentId = "3",
            tag = "horse-racing",
            name = "Horse Racing",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/horse-racing/meetings")
        ),
        BadgeMenuItem(
            id = "3_3",
            parentId = "3",
            tag = "american-football",
            name = "American Football",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/american-football")
        ),
        BadgeMenuItem(
            id = "3_4",
            parentId = "3",
            tag = "australian-rules",
            name = "Australian Rules",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/australian-rules")
        ),
        BadgeMenuItem(
            id = "3_5",
            parentId = "3",
            tag = "baseball",
            name = "Baseball",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/baseball")
        ),
        BadgeMenuItem(
            id = "3_6",
            parentId = "3",
            tag = "basketball",
            name = "Basketball",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/basketball")
        ),
        BadgeMenuItem(
            id = "3_7",
            parentId = "3",
            tag = "cricket",
            name = "Cricket",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/cricket")
        ),
        BadgeMenuItem(
            id = "3_8",
            parentId = "3",
            tag = "darts",
            name = "Darts",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/darts")
        ),
        BadgeMenuItem(
            id = "3_9",
            parentId = "3",
            tag = "e-sports",
            name = "E-Sports",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/e-sports")
        ),
        BadgeMenuItem(
            id = "3_10",
            parentId = "3",
            tag = "greyhounds",
            name = "Greyhounds",
            action = params.sportLinkParams("whNative://main?url=https://sports.sportsbook.example/betting/en-gb/greyhounds/meetings")
        ),
        DefaultMenuItem(
            id = "4",
            tag = "scratchoftheday",
            name = "Scratch of the Day",
            action = params.itemParams("LinkItemType", actions = listOf("whNative://authorizationRequired", "whNative://promotions?url=https://promotions.sportsbook.example/offer/scratch-of-the-day-2")),
            icon = "scratchcards",
            iconType = iconFont
        ),
        DefaultMenuItem(
            id = "5",
            tag = "promotions",
            name = "Promotions",
            action = params.itemParams("LinkItemType", actions = listOf("whNative://authorizationRequired", "whNative://promotions?url=https://promotions.sportsbook.example/")),
            icon = "promotions",
            iconType = iconFont
        ),
        DefaultMenuItem(
            id = "6",
            tag = "plus",
            name = "Plus",
            action = params.itemParams("LinkItemType", "whNative://webview?url=https://plus.sportsbook.example/landing"),
            icon = "wh-plus",
            iconType = iconFont
        ),
        DefaultMenuItem(
            id = "7",
            tag = "yourodds",
            name = "#YourOdds",
            action = params.itemParams("LinkItemType", "whNative://main?url=https://sports.sportsbook.example/betting/en-gb/football/competitions/OB_TY30299/YourOdds/matches/OB_MGMB/Match-Betting"),
            icon = "your-odds",
            iconType = iconFont
        ),
        InboxMenuItem(
            "8",
            null,
            "inbox",
            "Messages",
            params.itemParams("LinkItemType", "whNative://navigation/inbox"),
            "messages",
            iconFont,
            false,
            "",
            true,
            true,
            null
        ),
        DefaultMenuItem(
            id = "9",
            tag = "find-a-store",
            name = "Find a store",
            action = params.itemParams("LinkItemType", "whNative://findStore"),
            icon = "obroren",
            iconType = iconFont
        ),
        SectionMenuItem(
            id = "10",
            title = "Media",
            action = params.itemParams("SectionItemType")
        ),
        MediaGroupMenuItem(
            id = "11",
            tag = "radio-menu",
            name = "Radio",
            action = params.itemParams("SubmenuItemType"),
            icon = "radio",
            iconType = iconFont
        ),
        MediaMenuItem(
            id = "11_1",
            parentId = "11",
            tag = "radio-menu-bridator",
            name = "Horse Racing",
            action = params.itemParams("ToggleItemType", actions = listOf("whNative://radio/start?url=https://open.http.mp.streamamg.com/p/3001331/sp/300133100/playManifest/entryId/0_r63sg109/format/applehttp/a.m3u8", "whNative://radio/stop?url=https://open.http.mp.streamamg.com/p/3001331/sp/300133100/playManifest/entryId/0_r63sg109/format/applehttp/a.m3u8")),
            icon = "horse-racing",
            iconType = iconFont
        ),
        MediaMenuItem(
            id = "11_2",
            parentId = "11",
            tag = "radio-menu-greyhounds",
            name = "Greyhounds",
            action = params.itemParams("ToggleItemType", actions = listOf("whNative://radio/start?url=https://open.http.mp.streamamg.com/p/3001331/sp/300133100/playManifest/entryId/0_i98f1b05/format/applehttp/a.m3u8", "whNative://radio/stop?url=https://open.http.mp.streamamg.com/p/3001331/sp/300133100/playManifest/entryId/0_i98f1b05/format/applehttp/a.m3u8")),
            icon = "greyhounds",
            iconType = iconFont
        ),
        SectionMenuItem(
            id = "12",
            title = "Gaming",
            action = params.itemParams("SectionItemType")
        ),
        DefaultMenuItem(
            id = "12_1",
            tag = "roulette",
            name = "Roulette",
            action = params.itemParams("LinkItemType", actions = listOf("whNative://authorizationRequired", "whNative://messageBus/publish?js=window.WH.messageBus.publish('embeddedGame.show',{\\\"game\\\":\\\"roulette\\\",\\\"url\\\":\\\"https://gaming.sportsbook.example/launch/vegas-gs6/roulettemobile?tab=sports&page=home&location=side_nav&position=1&language=EN&funnel=native&channel=mobile\\\"})")),
            icon = "roulette",
            iconType = iconImage
        ),
        DefaultMenuItem(
            id = "12_2",
            tag = "blackjack",
            name = "Blackjack",
            action = params.itemParams("LinkItemType", actions = listOf("whNative://authorizationRequired", "whNative://webview/fullscreen?url=https://gaming.sportsbook.example/launch/vegas-gs6/ClassicBlackjackMobile?tab=sports&page=home&location=side_nav&position=2&language=EN&funnel=native&channel=mobile")),
            icon = "blackjack",
            iconType = iconImage
        ),
        DefaultMenuItem(
            id = "12_3",
            tag = "starburst",
            name = "Starburst",
            action = params.itemParams("LinkItemType", actions = listOf("whNative://authorizationRequired", "whNative://webview/fullscreen?url=https://gaming.sportsbook.example/launch/netentnative/starburst_mobile_html?channel=mobile&language=en")),
            icon = "starburst",
            iconType = iconImage
        ),
        DefaultMenuItem(
            id = "12_4",
            tag = "lotteries",
            name = "Lotteries",
            action = params.itemParams("LinkItemType", "whNative://main?url=https://sports.sportsbook.example/betting/en-gb/apps/lotteries"),
            icon = "lotteries",
            iconType = iconFont
        ),
        SectionMenuItem(
            id = "13",
            title = "Settings",
            action = params.itemParams("SectionItemType")
        ),
        GroupMenuItem(
            id = "14",
            tag = "odds-format",
            name = "Odds Format",
            action = params.actionParams("ActionSubmenuItemType", "onOddsFormatChanged"),
            icon = "decimal",
            iconType = iconFont
        ),
        DefaultMenuItem(
            id = "14_1",
            parentId = "14",
            tag = "decimal",
            name = "Decimal",
            action = params.actionParams("ActionItemItemType", value = "decimal"),
            icon = "decimal",
            iconType = iconFont
        ),
        DefaultMenuItem(
            id = "14_2",
            parentId = "14",
            tag = "fractional",
            name = "Fractional",
            action = params.actionParams("ActionItemItemType", value = "fraction"),
            icon = "fraction",
            iconType = iconFont
        ),
        DefaultMenuItem(
            id = "14_3",
            parentId = "14",
            tag = "american",
            name = "American",
            action = params.actionParams("ActionItemItemType", value = "american"),
            icon = "american",
            iconType = iconFont
        ),
        SectionMenuItem(
            id = "15",
            title = "Support",
            action = params.itemParams("SectionItemType")
        ),
        DefaultMenuItem(
            id = "16",
            tag = "Twitter",
            name = "Twitter",
            action = params.itemParams("LinkItemType", "whNative://${externalNavigation.text}?uri=https://twitter.com/SportsbookHelp?ref_src=twsrc%5Etfw&ref_url=https%3A%2F%2Fwww.sportsbook.example%2Fhelp%2F"),
            icon = "twitter",
            iconType = iconFont
        ),
        DefaultMenuItem(
            id = "17",
            tag = "messenger",
            name = "Messenger",
            action = params.itemParams("LinkItemType", "whNative://${externalNavigation.text}?uri=https://www.messenger.com/t/SportsbookPage"),
            icon = "messenger",
            iconType = iconFont
        ),
        DefaultMenuItem(
            id = "18",
            tag = "contact-us",
            name = "Contact Us/Help",
            action = params.itemParams("LinkItemType", "whNative://webview?url=https://www.sportsbook.example/help"),
            icon = "contactus",
            iconType = iconFont
        ),
        DefaultMenuItem(
            id = "19",
            tag = "feedback",
            name = "Feedback",
            action = params.itemParams("LinkItemType", "whNative://feedback/sideMenu"),
            icon = "feedback",
            iconType = iconFont
        )
    )

    /**
     * Every call returns a newly created mutable map, so no two menu items share one action map,
     * and changing one item's map leaves the others untouched.
     */
    class MenuParams {
        // A non-empty single action takes precedence over the action list.
        fun itemParams(type: String, action: String? = "", actions: List<String> = emptyList(),
                       value: String? = null): MutableMap<String, String> {
            // A null action counts as empty here and falls back to the list. The "actions" key is
            // always present, holding the serialized empty list when nothing was given. For
            // example, itemParams("LinkItemType", "x") stores the JSON of ["x"].
            // itemParams("SectionItemType") stores the JSON of an empty list and has no "value"
            // key.
            return mutableMapOf(
                "type" to type,
                "actions" to Json.jsonMapper()
                    .serialize(if (action?.isNotEmpty() == true) listOf(action) else actions)
            ).apply {
                // The "value" key is added only when non-null, so readers must treat a missing key
                // as no value rather than expect an empty string.
                value?.let {
                    put("value", it)
                }
            }
        }

        // Passes no action, so "actions" always serializes the empty list. The topic is put after
        // itemParams returns. The Odds Format group therefore gets type "ActionSubmenuItemType",
        // the serialized empty list, and topic "onOddsFormatChanged". The Decimal child gets value
        // "decimal" and no topic.
        fun actionParams(type: String, topic: String? = null, value: String? = null): MutableMap<String, String> {
            return itemParams(type, value = value)
                .apply {
                    topic?.let { put("topic", it) }
                }
        }

        // Passes the link inside the list rather than as the single action. For a non-empty link
        // the result is the same one-element list. For an empty link it still yields a list
        // holding one empty string, whereas the action path would drop it.
        fun sportLinkParams(action: String): MutableMap<String, String> {
            return itemParams("SportLinkItemType", actions = listOf(action))
        }
    }
}
