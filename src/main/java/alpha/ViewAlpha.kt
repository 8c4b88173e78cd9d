package alpha

import android.view.View

/** Dims or restores a side menu row's icon. */
object ViewAlpha {
    fun applyAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }
}
