package sitestatus

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The splash response object.
 * This is mapped from parsing the JSON response.
 *
 * @property status the splash status string
 *
 */
data class SplashResponse(
    @field:JsonField("status") var status: String?
)
