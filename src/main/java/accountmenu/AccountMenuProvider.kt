/*
 * Builds the account menu as a ViewConfig with id "accountMenu" holding five sections in a fixed
 * order: pre-actions, actions, an empty post-actions section, navigation and footer. Each
 * component comes from its own private builder, and every title lookup goes through getString,
 * which the class delegates to the injected ResourceStringProvider. Links either open a named
 * journey through ActionFactory.openJourney or open a URL through the createOpenUrl extension,
 * which needs the key to be known to both getContentRes and getUrl.
 */
package accountmenu

import androidx.annotation.StringRes
import com.tormebex.sports.android.R
import accountmenu.AccountMenuSource
import strings.ResourceStringProvider
import strings.StringProvider
import viewconfig.ActionFactory
import viewconfig.ComponentFactory
import viewconfig.Metadata
import viewconfig.Section
import viewconfig.ViewConfig

/**
 * Kotlin's by delegation forwards every StringProvider call, getString included, to
 * stringProvider, so the builders below can read resources without holding a separate reference.
 */
internal class AccountMenuProvider(private val stringProvider: ResourceStringProvider) : AccountMenuSource, StringProvider by stringProvider {

    /**
     * Builds a new tree on every call and resolves all strings at that moment; components keep the
     * order of each list, and a key missing from getContentRes or getUrl makes this call throw.
     */
    override fun provideViewConfig(): ViewConfig {
        return ViewConfig(
            sections = listOf(
                Section(
                    components = listOf(
                        buildSalutation(),
                        buildMainBalance()
                    ),
                    sectionId = "preActions"
                ),
                Section(
                    components = listOf(
                        buildDepositButton(),
                        buildWithdrawButton()
                    ),
                    sectionId = "actions"
                ),
                Section(
                    components = listOf(),
                    sectionId = "postActions"
                ),
                Section(
                    components = listOf(
                        buildHeader(),
                        buildVelneZoLink(),
                        buildMyTransactionsLink(),
                        buildTalviRel(),
                        buildAccountPreferencesLink(),
                        buildPlusCardLink(),
                        buildFindStoreLink(),
                        buildLogoutLink()
                    ),
                    sectionId = "navigation"
                ),
                Section(
                    components = listOf(
                        buildFooter()
                    ),
                    sectionId = "footer"
                )
            ),
            id = "accountMenu"
        )
    }

    /**
     * Block components carry only a name, with no title or action.
     */
    private fun buildSalutation() = ComponentFactory.block("Salutation")

    private fun buildMainBalance() = ComponentFactory.block("MainBalance")

    private fun buildFooter() = ComponentFactory.block("Footer")

    /**
     * The button title and the createOpenUrl action title both read
     * my_account_account_menu_deposit, so they match, and the action gets the tapId
     * "accountMenu-deposit".
     */
    private fun buildDepositButton() = ComponentFactory.button(
        title = getString(R.string.my_account_account_menu_deposit),
        "deposit".createOpenUrl(),
    )

    private fun buildWithdrawButton() = ComponentFactory.button(
        title = getString(R.string.my_account_account_menu_withdraw),
        "withdraw".createOpenUrl(),
    )

    /**
     * This title is a fixed literal and does not pass through getString, unlike every other text
     * in the menu.
     */
    private fun buildHeader() = ComponentFactory.header(title = "MY ACCOUNT")

    /**
     * The first openJourney argument follows the same "accountMenu-" plus key pattern that
     * createOpenUrl uses for tap ids, and the second argument is the bare key.
     */
    private fun buildVelneZoLink() = ComponentFactory.link(
        metadata = Metadata(
            title = getString(R.string.my_account_account_menu_balance_information),
            action = ActionFactory.openJourney("accountMenu-velneZo", "velneZo")
        )
    )

    private fun buildMyTransactionsLink() = ComponentFactory.link(
        metadata = Metadata(
            title = getString(R.string.my_account_account_menu_my_transactions),
            action = "myTransactions".createOpenUrl(),
        )
    )

    private fun buildTalviRel() = ComponentFactory.link(
        metadata = Metadata(
            title = getString(R.string.my_account_account_menu_safer_gambling),
            action = ActionFactory.openJourney("accountMenu-talviRel", "talviRel")
        )
    )

    private fun buildAccountPreferencesLink() = ComponentFactory.link(
        metadata = Metadata(
            title = getString(R.string.my_account_account_menu_account_preferences),
            action = ActionFactory.openJourney("accountMenu-accountPreferences", "accountPreferences")
        )
    )

    private fun buildPlusCardLink() = ComponentFactory.link(
        metadata = Metadata(
            title = getString(R.string.my_account_account_menu_plus_card),
            action = "plusCard".createOpenUrl()
        )
    )

    private fun buildFindStoreLink() = ComponentFactory.link(
        metadata = Metadata(
            title = getString(R.string.my_account_account_menu_find_store),
            action = ActionFactory.openJourney("accountMenu-findStore", "findStore")
        )
    )

    private fun buildLogoutLink() = ComponentFactory.link(
        metadata = Metadata(
            title = getString(R.string.my_account_account_menu_logout),
            action = ActionFactory.openJourney("accountMenu-logout", "logout")
        )
    )

    /**
     * Turns a menu key into an openUrl action: for "plusCard" the title comes from
     * my_account_account_menu_plus_card, the tapId becomes "accountMenu-plusCard" and the address
     * comes from my_account_account_menu_plus_card_url; the last argument is always true here.
     */
    private fun String.createOpenUrl() = ActionFactory.openUrl(
        title = getString(getContentRes(key = this)),
        tapId = "accountMenu-$this",
        getUrl(key = this),
        true
    )

    /**
     * Adding a URL link needs a branch here and in getUrl; an unknown key reaches error, which
     * throws IllegalStateException.
     */
    @StringRes
    private fun getContentRes(key: String) = when (key) {
        "deposit" -> R.string.my_account_account_menu_deposit
        "myTransactions" -> R.string.my_account_account_menu_my_transactions
        "withdraw" -> R.string.my_account_account_menu_withdraw
        "plusCard" -> R.string.my_account_account_menu_plus_card
        else -> error("Unknown account menu key: $key")
    }

    // Deposit and withdraw point at fixed pages, the other links come from resources
    private fun getUrl(key: String) = when (key) {
        "deposit" -> "https://www.bookmaker.example/mob/en-gb/payment/deposit/deposit.html?source=NP&hide_header=2"
        "myTransactions" -> getString(R.string.my_account_account_menu_my_transactions_url)
        "withdraw" -> "https://www.bookmaker.example/mob/en-gb/payment/withdraw/withdraw.html?source=NP&hide_header=2"
        "plusCard" -> getString(R.string.my_account_account_menu_plus_card_url)
        else -> error("Unknown account menu key: $key")
    }
}
