/*
 * Success holds tgt, which Gson maps from JSON key tgtId, plus casTgc; failure holds an exception.
 */
package app.auth3

import com.google.gson.annotations.SerializedName

sealed class TgtResult {
    data class TgtCasResult(
        @field:SerializedName("tgtId")
        val tgt: String,
        val casTgc: String
    ) : TgtResult()

    data class TgtErrorResult(val exception: Exception) : TgtResult()
}
