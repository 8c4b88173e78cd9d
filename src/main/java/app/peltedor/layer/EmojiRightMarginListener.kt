/*
 * Mirror of the left-margin listener: each animated Int becomes the button's right margin,
 * followed by a layout request.
 */
package app.peltedor.layer

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

class EmojiRightMarginListener(val emojiButton: View): ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Throws if the animator yields values that are not Int.
        val margin = animation.animatedValue as Int
            (emojiButton.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.rightMargin = margin
            }
            emojiButton.requestLayout()
    }
}
