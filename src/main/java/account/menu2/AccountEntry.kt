package account.menu2

import com.tormebex.config.model.AccountEntryType
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Missing JSON fields fall back to these defaults: empty title, DEFAULT type.
 */
data class AccountEntry(
    @JsonField("iconurl")
    val iconUrl: String? = null,
    @JsonField("title")
    val title: String = "",
    @JsonField("destination")
    val destination: String? = null,
    @JsonField("type")
    val accountEntryType: AccountEntryType = AccountEntryType.DEFAULT
)
