/*
 * An event that carries a story deep link already parsed as an Android Uri.
 */
package app.stories

import android.net.Uri
import com.tormebex.core.arch.Event

data class RequestOpenStory(val storyDeeplink: Uri) : Event
