package app.talviRel

import accountmenu.AccountMenuSource
import com.tormebex.sports.android.R
import viewconfig.ActionFactory
import viewconfig.ComponentFactory
import viewconfig.Metadata
import viewconfig.Section
import viewconfig.ViewConfig
import stringres.StringProvider
import stringres.StringProvider2

/**
 * getString is delegated to stringProvider, so every label below comes from the StringProvider2
 * passed in.
 */
class TalviRelMenuProvider(
    stringProvider: StringProvider2
) : AccountMenuSource, StringProvider by stringProvider {

    override fun buildMenu(): ViewConfig = ViewConfig(
        sections = listOf(
            Section(
                groupId = "preNavigation",
                components = listOf(
                    ComponentFactory.header(getString(R.string.my_account_safer_gambling_header))
                )
            ),
            Section(
                groupId = "navigation",
                components = listOf(
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_deposit_limits_title),
                            subtitle = getString(R.string.my_account_safer_gambling_deposit_limits_subtitle),
                            navId = "local://DepositLimits",
                            action = ActionFactory.journeyAction(
                                label = getString(R.string.my_account_safer_gambling_deposit_limits_title),
                                name = "talviRel-depositLimits",
                                url = getString(R.string.my_account_safer_gambling_deposit_limits_url),
                                native = true
                            )
                        )
                    ),
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_time_reminders_title),
                            subtitle = getString(R.string.my_account_safer_gambling_time_reminders_subtitle),
                            navId = "local://GamingTimeReminders",
                            action = ActionFactory.journeyAction(
                                label = getString(R.string.my_account_safer_gambling_time_reminders_title),
                                name = "talviRel-gamingTimeReminders",
                                url = getString(R.string.my_account_safer_gambling_time_reminders_url),
                                native = true
                            )
                        )
                    ),
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_timeout_title),
                            subtitle = getString(R.string.my_account_safer_gambling_timeout_subtitle),
                            navId = "local://TimeOut",
                            action = ActionFactory.journeyAction(
                                label = getString(R.string.my_account_safer_gambling_timeout_title),
                                name = "talviRel-timeOut",
                                url = getString(R.string.my_account_safer_gambling_timeout_url),
                                native = true
                            )
                        )
                    ),
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_account_closure_title),
                            subtitle = getString(R.string.my_account_safer_gambling_account_closure_subtitle),
                            navId = "local://AccountClosure",
                            action = ActionFactory.journeyAction(
                                label = getString(R.string.my_account_safer_gambling_account_closure_title),
                                name = "talviRel-accountClosure",
                                url = getString(R.string.my_account_safer_gambling_account_closure_url),
                                native = true
                            )
                        )
                    ),
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_self_exclusion_title),
                            subtitle = getString(R.string.my_account_safer_gambling_self_exclusion_subtitle),
                            navId = "local://SelfExclusion",
                            action = ActionFactory.journeyAction(
                                label = getString(R.string.my_account_safer_gambling_self_exclusion_title),
                                name = "talviRel-selfExclusion",
                                url = getString(R.string.my_account_safer_gambling_self_exclusion_url),
                                native = true
                            )
                        )
                    )
                )
            ),
            Section(
                groupId = "postNavigation",
                components = listOf(
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_footer),
                            subtitle = getString(R.string.my_account_safer_gambling_footer_link),
                            action = ActionFactory.journeyAction(
                                label = getString(R.string.my_account_safer_gambling_footer_link),
                                name = "talviRel-responsibleGambling",
                                url = getString(R.string.my_account_safer_gambling_footer_url)
                            )
                        )
                    )
                )
            )
        ),
        origin = "talviRel"
    )
}
