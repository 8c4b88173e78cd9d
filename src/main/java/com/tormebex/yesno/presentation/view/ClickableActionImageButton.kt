/*
 * Image button that, once given an ExposedAction, hands that action and its context to the
 * app-wide action dispatcher on each click.
 */
package com.tormebex.yesno.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.tormebex.util.injection.ActionDispatcherInjector
import com.tormebex.util.model.ExposedAction

open class ClickableActionImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs, 0) {

    fun setClickableAction(exposedAction: ExposedAction) {
        // Replaces any earlier click listener, so only the last action set is dispatched; the
        // dispatcher is fetched when the click happens, not here.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActionDispatcherInjector.actionDispatcher().dispatch(exposedAction, context)
            }
        })
    }

}
