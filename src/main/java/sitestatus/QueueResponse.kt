package sitestatus

import com.google.gson.annotations.SerializedName

/**
 * The queue response object, consisting of a status string and possible error message.
 * This is mapped from parsing the JSON response.
 *
 * @property error the error message indicating a failure (if any)
 * @property status the queue status string
 */
data class QueueResponse(
    @field:SerializedName("error") private var error: String?,
    @field:SerializedName("status") var status: String?
)
