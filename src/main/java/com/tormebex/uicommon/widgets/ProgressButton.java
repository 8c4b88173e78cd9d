/*
 * A ViewFlipper-based button. It reads a layout resource and a label from XML attributes and
 * inflates that layout into itself, so the layout's views become its pages. onLogin flips to the
 * second page, and click listeners go to the first page.
 */
package com.tormebex.uicommon.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tormebex.sports.android.R;

public class ProgressButton extends ViewFlipper {
    public final int layoutId;
    public CharSequence label;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        // If the attribute is absent, view_progress_button is used. Any other layout needs a
        // TextView with id progressButton_button and at least two child views.
        layoutId = array.getResourceId(R.styleable.ProgressButton_progressButtonLayout, R.layout.view_progress_button);
        label = array.getText(R.styleable.ProgressButton_progressButtonLabel);
        array.recycle();
        inflate2(context);
    }

    public void inflate2(Context context) {
        LayoutInflater.from(context).inflate(layoutId, this, true);
        ((TextView)findViewById(R.id.progressButton_button)).setText(label);
    }

    public void onLogin() {
        // Shows the second inflated child; a layout with a single child fails here.
        setDisplayedChild(1);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Attaches the listener to the first page rather than the flipper, so it must be called
        // after inflation.
        getChildAt(0).setOnClickListener(listener);
    }
}
