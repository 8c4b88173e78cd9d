package sitestatus

import com.google.gson.annotations.SerializedName

/**
 * The splash response object.
 * This is mapped from parsing the JSON response.
 *
 * @property status the splash status string
 *
 */
data class SplashResponse(
    @field:SerializedName("status") var status: String?
)
