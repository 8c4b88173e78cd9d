/*
 * Groups the link, balance, menu and action settings for an account into one immutable
 * configuration.
 */
package app.account4

import account.menu2.AccountMenu

data class AccountConfiguration (
    val linksConfiguration: LinksConfiguration,
    val balanceConfiguration: BalanceConfiguration,
    val accountMenu: AccountMenu,
    val accountActions:AccountActions) {

    /**
     * Only holds mutable fields pre-filled with default instances; there is no build method, so
     * callers copy these fields into the constructor themselves.
     */
    class Builder {
        var linksConfiguration: LinksConfiguration = LinksConfiguration()
        var balanceConfiguration: BalanceConfiguration = BalanceConfiguration()
        var accountMenu: AccountMenu = AccountMenu()
        var accountActions: AccountActions = AccountActions()
    }
}
