/*
 * Lists account sections, each exposing a fixed lower camel case string through NamedSection's
 * value, such as "postActions".
 */
package com.tormebex.myaccount.account.presentationmodel

import navigation2.NamedSection

enum class AccountSection(override val value: String) : NamedSection {
    PRE_ACTIONS_ACCOUNT_SECTION("preActions"),
    ACTIONS_ACCOUNT_SECTION("actions"),
    POST_ACTIONS_ACCOUNT_SECTION("postActions"),
    NAVIGATION_ACCOUNT_SECTION("navigation"),
    FOOTER_ACCOUNT_SECTION("footer")
}
