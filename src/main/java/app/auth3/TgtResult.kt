package app.auth3

import com.google.gson.annotations.SerializedName as JsonField

sealed class TgtResult {
    data class Result(
        @field:JsonField("tgtId")
        val tgt: String,
        val casTgc: String
    ) : TgtResult()

    data class Error(val exception: Exception) : TgtResult()
}
