package balancemapping

import account4.User
import balance2.Balance
import converter.BalanceConverter

/** The main balance of the user, formatted in the user's currency. */
class AccountToBalanceConverter(private val balanceMapper: BalanceMapper) : BalanceConverter {
    override fun convert(user: User): Balance =
        Balance(mainBalance = balanceMapper.convert(user.mainBalance, user.currencyCode))
}
