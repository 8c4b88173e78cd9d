package app.tv.config

import com.tormebex.sports.android.R

/**
 * FloatingVideoView's attributes, in the order it reads them by index.
 */
object FloatingVideoStyleable {
    @JvmField
    val attrs: IntArray = R.styleable.FloatingVideoView
}
