/*
 * Builds the account preferences screen as a ViewConfig with id "accountPreferences" that holds
 * one "navigation" section of five link rows. Each title, subtitle and URL is looked up through
 * the inherited getString, which class delegation forwards to the StringProvider passed to the
 * constructor. Each row pairs a local image URL with an action. Three rows open a URL through
 * openJourneyWithUrl, and two call openJourney with two strings. Nothing is cached, so every call
 * resolves the strings again and returns a new config.
 */
package accountpreferences

import accountmenu.AccountMenuSource
import com.tormebex.sports.android.R
import strings.StringProvider
import strings.StringProvider as StringResolver
import viewconfig.Metadata
import viewconfig.Section
import viewconfig.ViewConfig
import viewconfig.ComponentFactory.link
import viewconfig.ActionFactory.openJourney
import viewconfig.ActionFactory.openUrl as openJourneyWithUrl

/**
 * StringResolver is only an import alias of StringProvider, so `by stringProvider` makes this
 * class a StringProvider whose calls all go to the injected instance. The constructor parameter is
 * not kept as a property.
 */
class AccountPreferencesProvider(
    stringProvider: StringProvider
) : AccountMenuSource, StringResolver by stringProvider {

    /**
     * Rows appear in list order: personal details, login preferences, change password, marketing,
     * app permissions. In the URL rows the action title reuses the row's title resource, so the
     * two texts always match.
     */
    override fun provideViewConfig(): ViewConfig {
        // Personal details and change password pass loginRequired = true, while the marketing row
        // leaves it out and gets openJourneyWithUrl's default. The two openJourney rows pass their
        // strings by position, for example "accountPreferences-appPermissions" and then
        // "applicationPermissions".
        return ViewConfig(
            sections = listOf(
                Section(
                    sectionId = "navigation",
                    components = listOf(
                        link(
                            Metadata(
                                title = getString(R.string.my_account_account_preferences_personal_details_title),
                                subtitle = getString(R.string.my_account_account_preferences_personal_details_subtitle),
                                imageUrl = "local://PersonalDetails",
                                action = openJourneyWithUrl(
                                    title = getString(R.string.my_account_account_preferences_personal_details_title),
                                    tapId = "accountPreferences-personalDetails",
                                    url = getString(R.string.my_account_account_preferences_personal_details_url),
                                    loginRequired = true
                                )
                            )
                        ),
                        link(
                            Metadata(
                                title = getString(R.string.my_account_account_preferences_login_preferences_title),
                                subtitle = getString(R.string.my_account_account_preferences_login_preferences_subtitle),
                                imageUrl = "local://LoginPreferences",
                                action = openJourney("accountPreferences-loginSecuritySettings", "loginPreferences")
                            )
                        ),
                        link(
                            Metadata(
                                title = getString(R.string.my_account_account_preferences_change_password_title),
                                subtitle = getString(R.string.my_account_account_preferences_change_password_subtitle),
                                imageUrl = "local://ChangePassword",
                                action = openJourneyWithUrl(
                                    title = getString(R.string.my_account_account_preferences_change_password_title),
                                    tapId = "accountPreferences-changePassword",
                                    url = getString(R.string.my_account_account_preferences_change_password_url),
                                    loginRequired = true
                                )
                            )
                        ),
                        link(
                            Metadata(
                                title = getString(R.string.my_account_account_preferences_marketing_title),
                                subtitle = getString(R.string.my_account_account_preferences_marketing_subtitle),
                                imageUrl = "local://Marketing",
                                action = openJourneyWithUrl(
                                    title = getString(R.string.my_account_account_preferences_marketing_title),
                                    tapId = "accountPreferences-marketing",
                                    url = getString(R.string.my_account_account_preferences_marketing_url)
                                )
                            )
                        ),
                        link(
                            Metadata(
                                title = getString(R.string.my_account_account_preferences_app_permissions_title),
                                subtitle = getString(R.string.my_account_account_preferences_app_permissions_subtitle),
                                imageUrl = "local://AppPermissions",
                                action = openJourney("accountPreferences-appPermissions", "applicationPermissions")
                            )
                        )
                    )
                )
            ),
            id = "accountPreferences"
        )
    }
}
