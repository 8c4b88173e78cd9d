package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.sheet.success.ButtonClickListener
import app.sheet.success.SuccessSheet
import styling.TextViewStyler

/**
 * Factory that creates a styled [AppCompatButton].
 *
 * Styling includes:
 * - Centered single-line text display
 * - White text color
 * - Custom font and padding styling via [TextViewStyler]
 * - Disabled background elevation (stateListAnimator = null)
 *
 * @property context The [Context] used to construct the button.
 * @property actions The [SuccessSheet] the button's [ButtonClickListener] is bound to.
 */
internal class ActionButtonFactory(
    private val context: Context,
    private val actions: SuccessSheet
) : () -> AppCompatButton {

    /**
     * Creates and configures a styled [AppCompatButton].
     *
     * @return A styled [AppCompatButton] with single-line text and click listener.
     */
    override fun invoke(): AppCompatButton {
        return AppCompatButton(context, null).apply {
            // Turns off the button's default upper-casing, so the label shows as given.
            isAllCaps = false
            // With maxLines and minLines both 1, the text is exactly one line and ends in an
            // ellipsis when too long.
            maxLines = 1
            minLines = 1
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setHorizontallyScrolling(false)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            TextViewStyler.style(this)
            // Clearing stateListAnimator removes the press elevation change, so the button stays
            // flat when tapped.
            stateListAnimator = null
            // Clicks are handled by a ButtonClickListener bound to actions.
            setOnClickListener(ButtonClickListener(actions, 0))
        }
    }
}
