package app.inbox2

import android.widget.ImageView

/**
 * Shows a message's list icon, loaded from its URL, in a view.
 */
internal interface IconBinder {
    fun load(url: String?, view: ImageView)
}
