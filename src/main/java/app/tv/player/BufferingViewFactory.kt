package app.tv.player

import android.content.Context
import buffering.BufferingView

/**
 * Makes the view shown over the live TV player while its stream buffers.
 */
class BufferingViewFactory {
    fun createView(context: Context): BufferingView = BufferingView(context)
}
