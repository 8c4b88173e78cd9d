package app.banner.media

import app.banner.display.DisplayListener
import com.urbanairship.iam.view.MediaView

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * Binds a banner's media to its view; the stand-in fetches and renders none, so the view holds
 * the url as its description.
 */
object MediaBinder {
    fun bind(view: MediaView, media: String, listener: DisplayListener?) {
        view.contentDescription = media
    }
}
