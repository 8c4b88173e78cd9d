package com.tormebex.yesno.presentation.model

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.core.common.actions.dispatch.ActionDispatcher
import app.core.common.provider.ActionDispatchers
import com.tormebex.util.model.ExposedAction

/**
 * Resolves the action through the default dispatcher and keeps the link colour, but never draws an
 * underline.
 */
class ClickableActionSpan(private val action: ExposedAction, private val context: Context) : ClickableSpan() {

    /**
     * Looked up on first click, not when the span is built.
     */
    private val actionDispatcher: ActionDispatcher by lazy { ActionDispatchers.default }

    override fun onClick(widget: View?) {
        actionDispatcher.dispatch(action, context)
    }

    override fun updateDrawState(ds: TextPaint?) {
        // A null paint is skipped without changes.
        ds?.run {
            color = linkColor
            isUnderlineText = false
        }
    }
}
