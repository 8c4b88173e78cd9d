/*
 * A three-by-four keypad that edits the pin of an attached AnimatedPinInput, then runs a
 * caller-supplied action. Every child inflated from the layout gets this view as its click
 * listener, and clicks do nothing until animatedPinInput is set.
 */
package com.tormebex.pin.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.tormebex.sports.android.R

class NumericKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GridLayout(context, attrs), View.OnClickListener {

    var animatedPinInput: AnimatedPinInput? = null
    private var afterOnClickAction: () -> Unit = {}

    init {
        columnCount = 3
        rowCount = 4
        useDefaultMargins = true

        layoutAnimation = AnimationUtils
            .loadLayoutAnimation(context, R.anim.keyboard_in_animation)

        View.inflate(context, R.layout.view_numeric_keyboard, this)

        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        val animatedPinInput = this.animatedPinInput ?: return

        // Any TextView child appends its text as a digit; any other child deletes the last
        // character, and does nothing on an empty pin.
        when (v is TextView) {
            true -> animatedPinInput.pin = animatedPinInput.pin + (v as TextView).text
            false -> {
                val pin = animatedPinInput.pin
                if (pin.isNotEmpty()) {
                    animatedPinInput.pin = pin.substring(0, pin.lastIndex)
                }
            }
        }

        // Runs even when the pin did not change, such as for a fifth digit or a delete on an empty
        // pin.
        afterOnClickAction()
    }

    fun setAfterOnClickAction(function: () -> Unit) {
        afterOnClickAction = function
    }
}
