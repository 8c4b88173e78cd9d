package sitestatus

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The site status response object.
 * This is mapped from parsing the JSON response.
 *
 * @property queue the queue page status element
 * @property splash the splash page status element
 */
data class SiteStatusResponse(
    @field:JsonField("queue") var queue: QueueResponse?,
    @field:JsonField("splash") var splash: SplashResponse?
)
