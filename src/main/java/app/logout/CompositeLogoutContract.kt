/*
 * Runs logout on each given handler in the order they were passed.
 */
package app.logout

class CompositeLogoutContract(vararg logoutContracts: LogoutHandler) : LogoutHandler {
    private val contracts = logoutContracts

    override fun logout() {
        for (contract in contracts) {
            contract.logout()
        }
    }
}
