package accountpreferences

import accountmenu.AccountMenuSource
import com.tormebex.sports.android.R
import strings.StringProvider
import strings.StringResolver
import viewconfig.Metadata
import viewconfig.Section
import viewconfig.ViewConfig
import viewconfig.link
import viewconfig.openJourney
import viewconfig.openJourneyWithUrl

/**
 * getString calls are delegated to the given stringProvider through the StringResolver interface.
 */
class AccountPreferencesProvider(
    stringProvider: StringProvider
) : AccountMenuSource, StringResolver by stringProvider {

    /**
     * Builds a new ViewConfig on every call with nothing cached, so every string is resolved again
     * each time.
     */
    override fun provideViewConfig(): ViewConfig {
        return ViewConfig(
            sections = listOf(
                Section(
                    image = "navigation",
                    components = listOf(
                        link(
                            Metadata(
                                title = getString(R.string.my_account_account_preferences_personal_details_title),
                                subtitle = getString(R.string.my_account_account_preferences_personal_details_subtitle),
                                identifier = "local://PersonalDetails",
                                action = openJourneyWithUrl(
                                    title = getString(R.string.my_account_account_preferences_personal_details_title),
                                    eventLabelPrefix = "accountPreferences-personalDetails",
                                    url = getString(R.string.my_account_account_preferences_personal_details_url),
                                    doNotScope = true
                                )
                            )
                        ),
                        link(
                            Metadata(
                                title = getString(R.string.my_account_account_preferences_login_preferences_title),
                                subtitle = getString(R.string.my_account_account_preferences_login_preferences_subtitle),
                                identifier = "local://LoginPreferences",
                                action = openJourney("accountPreferences-loginSecuritySettings", "loginPreferences")
                            )
                        ),
                        link(
                            Metadata(
                                title = getString(R.string.my_account_account_preferences_change_password_title),
                                subtitle = getString(R.string.my_account_account_preferences_change_password_subtitle),
                                identifier = "local://ChangePassword",
                                action = openJourneyWithUrl(
                                    title = getString(R.string.my_account_account_preferences_change_password_title),
                                    eventLabelPrefix = "accountPreferences-changePassword",
                                    url = getString(R.string.my_account_account_preferences_change_password_url),
                                    doNotScope = true
                                )
                            )
                        ),
                        link(
                            Metadata(
                                title = getString(R.string.my_account_account_preferences_marketing_title),
                                subtitle = getString(R.string.my_account_account_preferences_marketing_subtitle),
                                identifier = "local://Marketing",
                                action = openJourneyWithUrl(
                                    title = getString(R.string.my_account_account_preferences_marketing_title),
                                    eventLabelPrefix = "accountPreferences-marketing",
                                    url = getString(R.string.my_account_account_preferences_marketing_url)
                                )
                            )
                        ),
                        link(
                            Metadata(
                                title = getString(R.string.my_account_account_preferences_app_permissions_title),
                                subtitle = getString(R.string.my_account_account_preferences_app_permissions_subtitle),
                                identifier = "local://AppPermissions",
                                action = openJourney("accountPreferences-appPermissions", "applicationPermissions")
                            )
                        )
                    )
                )
            ),
            identifier = "accountPreferences"
        )
    }
}
