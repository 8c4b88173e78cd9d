package account.menu2

import com.google.gson.annotations.SerializedName as JsonField

/**
 * An absent accountentries field yields an empty list rather than null.
 */
data class AccountMenu(
    @JsonField("accountentries")
    val accountEntries: List<AccountEntry> = listOf()
)
