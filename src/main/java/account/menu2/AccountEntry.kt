/*
 * Describes one account menu entry that Gson reads from JSON under lowercase keys; constructor
 * defaults cover any key the JSON leaves out.
 */
package account.menu2

import com.tormebex.config.model.AccountEntryType
import com.google.gson.annotations.SerializedName

data class AccountEntry(
    @SerializedName("iconurl")
    val iconUrl: String? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("destination")
    val destination: String? = null,
    @SerializedName("type")
    val accountEntryType: AccountEntryType = AccountEntryType.DEFAULT
)
