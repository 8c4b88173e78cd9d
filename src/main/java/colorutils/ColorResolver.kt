package colorutils

import android.view.View
import androidx.core.content.ContextCompat

/** Resolves a colour resource against the view's context (and its theme). */
object ColorResolver {
    fun resolveColor(view: View, colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)
}
