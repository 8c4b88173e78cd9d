package com.tormebex.myaccount.accountpreferences.presentationmodel

import navigation2.NamedSection

/**
 * The sections of the account preferences list, named by the section id of its view config.
 */
enum class AccountPreferencesSection(override val value: String) : NamedSection {
    NAVIGATION_ACCOUNT_PREFERENCES_SECTION("navigation");
}
