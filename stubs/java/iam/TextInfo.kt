package iam

import android.content.Context

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * A text of a message, with an optional drawable (0 for none).
 */
class TextInfo(val text: String?, private val drawable: Int = 0) {
    fun iconRes(context: Context): Int = drawable
}
