package app.auth3

import json.JsonField

sealed class TgtResult {
    data class Result(
        @field:JsonField("tgtId")
        val tgt: String,
        val casTgc: String
    ) : TgtResult()

    data class Error(val exception: Exception) : TgtResult()
}
