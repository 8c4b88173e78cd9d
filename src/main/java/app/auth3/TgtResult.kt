package app.auth3

import com.google.gson.annotations.SerializedName as JsonField

sealed class TgtResult {
    data class TgtCasResult(
        @field:JsonField("tgtId")
        val tgt: String,
        val casTgc: String
    ) : TgtResult()

    data class TgtErrorResult(val exception: Exception) : TgtResult()
}
