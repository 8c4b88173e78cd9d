/*
 * Lists the account journeys as NamedSection entries, each giving its fixed string through value;
 * the account preferences screen sends BACK as a navigation action id.
 */
package com.tormebex.myaccount.arch.model

import navigation2.NamedSection

enum class JourneyId(
    override val value: String,
) : NamedSection {

    ACCOUNT_MENU("accountMenuMainScreen"),
    BALANCE_INFORMATION("velneZo"),
    ACCOUNT_PREFERENCES("accountPreferences"),
    SUPPORT("accountMenuSupport"),

    LOGOUT("logout"),

    LOGIN_PREFERENCES("loginPreferences"),
    COOKIE_PREFERENCES("cookiePreferences"),
    APP_PERMISSIONS("applicationPermissions"),
    ODDS_FORMAT("oddsFormat"),
    SAFER_GAMBLING("talviRel"),
    FIND_STORE("findStore"),
    MARKETING("marketing"),
    PROFIT_LOSS("profitLoss"),

    PREF_AUTHENTICATION("loginPreferenceAuthentication"),
    PREF_SETUP("loginPreferenceSetup"),

    /**
     * BACK and CLOSE name navigation actions rather than screens, and UNKNOWN holds "unknown" as
     * its value.
     */
    BACK("back"),
    CLOSE("close"),
    UNKNOWN("unknown"),
}
