package converter

import account4.User
import balance2.Balance

/** Turns the fetched user into the balance shown to them. */
interface BalanceConverter {
    fun convert(user: User): Balance
}
