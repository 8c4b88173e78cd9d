package app.talviRel

import accountmenu.AccountMenuSource
import com.tormebex.sports.android.R
import viewconfig.ActionFactory
import viewconfig.ComponentFactory
import viewconfig.Metadata
import viewconfig.Section
import viewconfig.ViewConfig
import strings.StringProvider
import strings.StringProvider as StringProvider2

/**
 * StringProvider2 is only an import alias of StringProvider, so the same object is both the
 * constructor argument and the delegate. Every unqualified getString in the config is forwarded to
 * it, so supplying a different provider changes all titles, subtitles and URLs at once.
 */
class TalviRelMenuProvider(
    stringProvider: StringProvider2
) : AccountMenuSource, StringProvider by stringProvider {

    /**
     * Builds a fresh ViewConfig on every call, so string resources are looked up again each time
     * and nothing is cached between calls. In each navigation link the same title resource feeds
     * both the row's title and the opened page's title, and loginRequired is true for all five.
     * The footer differs: its row title is the footer text, its subtitle and action title are the
     * footer-link text, it has no imageUrl, and it passes no loginRequired, which leaves that to
     * ActionFactory.openUrl's default.
     */
    override fun provideViewConfig(): ViewConfig = ViewConfig(
        sections = listOf(
            Section(
                sectionId = "preNavigation",
                components = listOf(
                    ComponentFactory.header(getString(R.string.my_account_safer_gambling_header))
                )
            ),
            Section(
                sectionId = "navigation",
                components = listOf(
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_deposit_limits_title),
                            subtitle = getString(R.string.my_account_safer_gambling_deposit_limits_subtitle),
                            imageUrl = "local://DepositLimits",
                            action = ActionFactory.openUrl(
                                title = getString(R.string.my_account_safer_gambling_deposit_limits_title),
                                tapId = "talviRel-depositLimits",
                                url = getString(R.string.my_account_safer_gambling_deposit_limits_url),
                                loginRequired = true
                            )
                        )
                    ),
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_time_reminders_title),
                            subtitle = getString(R.string.my_account_safer_gambling_time_reminders_subtitle),
                            imageUrl = "local://GamingTimeReminders",
                            action = ActionFactory.openUrl(
                                title = getString(R.string.my_account_safer_gambling_time_reminders_title),
                                tapId = "talviRel-gamingTimeReminders",
                                url = getString(R.string.my_account_safer_gambling_time_reminders_url),
                                loginRequired = true
                            )
                        )
                    ),
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_timeout_title),
                            subtitle = getString(R.string.my_account_safer_gambling_timeout_subtitle),
                            imageUrl = "local://TimeOut",
                            action = ActionFactory.openUrl(
                                title = getString(R.string.my_account_safer_gambling_timeout_title),
                                tapId = "talviRel-timeOut",
                                url = getString(R.string.my_account_safer_gambling_timeout_url),
                                loginRequired = true
                            )
                        )
                    ),
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_account_closure_title),
                            subtitle = getString(R.string.my_account_safer_gambling_account_closure_subtitle),
                            imageUrl = "local://AccountClosure",
                            action = ActionFactory.openUrl(
                                title = getString(R.string.my_account_safer_gambling_account_closure_title),
                                tapId = "talviRel-accountClosure",
                                url = getString(R.string.my_account_safer_gambling_account_closure_url),
                                loginRequired = true
                            )
                        )
                    ),
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_self_exclusion_title),
                            subtitle = getString(R.string.my_account_safer_gambling_self_exclusion_subtitle),
                            imageUrl = "local://SelfExclusion",
                            action = ActionFactory.openUrl(
                                title = getString(R.string.my_account_safer_gambling_self_exclusion_title),
                                tapId = "talviRel-selfExclusion",
                                url = getString(R.string.my_account_safer_gambling_self_exclusion_url),
                                loginRequired = true
                            )
                        )
                    )
                )
            ),
            Section(
                sectionId = "postNavigation",
                components = listOf(
                    ComponentFactory.link(
                        metadata = Metadata(
                            title = getString(R.string.my_account_safer_gambling_footer),
                            subtitle = getString(R.string.my_account_safer_gambling_footer_link),
                            action = ActionFactory.openUrl(
                                title = getString(R.string.my_account_safer_gambling_footer_link),
                                tapId = "talviRel-responsibleGambling",
                                url = getString(R.string.my_account_safer_gambling_footer_url)
                            )
                        )
                    )
                )
            )
        ),
        id = "talviRel"
    )
}
