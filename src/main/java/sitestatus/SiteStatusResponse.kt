package sitestatus

import com.google.gson.annotations.SerializedName

/**
 * The site status response object.
 * This is mapped from parsing the JSON response.
 *
 * @property queue the queue page status element
 * @property splash the splash page status element
 */
data class SiteStatusResponse(
    @field:SerializedName("queue") var queue: QueueResponse?,
    @field:SerializedName("splash") var splash: SplashResponse?
)
