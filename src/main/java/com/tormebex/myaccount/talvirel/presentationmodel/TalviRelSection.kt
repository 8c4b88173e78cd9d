/*
 * Names three sections, before, at and after navigation, each exposing its string key as value.
 */
package com.tormebex.myaccount.talvirel.presentationmodel

import navigation2.NamedSection

enum class TalviRelSection(override val value: String) : NamedSection {
    PRE_NAVIGATION_SAFER_GAMBLING_SECTION("preNavigation"),
    NAVIGATION_SAFER_GAMBLING_SECTION("navigation"),
    POST_NAVIGATION_SAFER_GAMBLING_SECTION("postNavigation");
}
