/*
 * Writes a SpannableStringBuilder into the text view; any other input, null included, makes the
 * cast throw.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.text.SpannableStringBuilder
import androidx.appcompat.widget.AppCompatTextView

internal class TextSetter(
    private val textView: AppCompatTextView
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        textView.text = input as SpannableStringBuilder
    }
}
