/*
 * Makes a span of text clickable: a tap hands its ExposedAction and Context to the shared action
 * dispatcher. The span is drawn in the link color with no underline.
 */
package com.tormebex.yesno.presentation.model

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tormebex.util.dispatch.action.ActionDispatcher
import com.tormebex.util.injection.ActionDispatcherInjector
import com.tormebex.util.model.ExposedAction

class ClickableActionSpan(private val action: ExposedAction, private val context: Context) : ClickableSpan() {

    /**
     * The dispatcher is fetched on the first click, not when the span is built.
     */
    private val actionDispatcher: ActionDispatcher by lazy { ActionDispatcherInjector.actionDispatcher() }

    override fun onClick(widget: View?) {
        actionDispatcher.dispatch(action, context)
    }

    override fun updateDrawState(ds: TextPaint?) {
        ds?.run {
            color = linkColor
            isUnderlineText = false
        }
    }
}
