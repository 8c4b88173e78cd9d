/*
 * Wraps the JSON "accountentries" list of entries, empty when absent.
 */
package account.menu2

import com.google.gson.annotations.SerializedName

data class AccountMenu(
    @SerializedName("accountentries")
    val accountEntries: List<AccountEntry> = listOf()
)
