package accountid

import account.AccountIdProvider

/**
 * The account id source of the feedback forms, set by AccountIdConfigModule.
 */
object AccountIdProviderHolder {
    lateinit var accountIdProvider: AccountIdProvider
}
