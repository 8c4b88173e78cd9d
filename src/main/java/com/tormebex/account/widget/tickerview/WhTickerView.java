/*
 * Extends a ticker text view so that a new text animates only when it is a larger amount than the
 * previous one, or an amount replacing non-amount text. Both texts are normalized before they are
 * compared.
 */
package com.tormebex.account.widget.tickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import app.common.account.widget.ticker.Normalizer;
import app.common.account.widget.ticker.TickerTextState;

import com.robinhood.ticker.TickerView;

public class WhTickerView extends TickerView
{
    public final TickerTextState textState = new TickerTextState(new Normalizer());

    public WhTickerView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.setGravity(Gravity.CENTER);
    }

    @Override
    public void setText(final String text)
    {
        final TickerTextState textState = this.textState;
        textState.previousText = textState.normalizer.normalize(this.getText());
        textState.currentText = textState.normalizer.normalize(text);

        // 1: the amount went up, 0: the previous text was not an amount, -1: otherwise
        final int sign;
        // Accepts digits with an optional dot and at most two decimals, such as "12.50". Equal
        // amounts fall to -1, so "5" followed by "5" is shown without animation.
        if (textState.currentText.matches("[0-9]+\\.?[0-9]{0,2}"))
        {
            if (!textState.previousText.matches("[0-9]+\\.?[0-9]{0,2}"))
            {
                sign = 0;
            }
            else if (Float.valueOf(textState.currentText) > Float.valueOf(textState.previousText))
            {
                sign = 1;
            }
            else
            {
                sign = -1;
            }
        }
        else
        {
            sign = -1;
        }
        if (sign == 0)
        {
            // Clearing without animation first makes the animated set below roll in from blank
            // rather than from the old non-amount text.
            setText("", false);
        }

        final boolean animate = sign != -1;
        setText(text, animate);
    }
}
