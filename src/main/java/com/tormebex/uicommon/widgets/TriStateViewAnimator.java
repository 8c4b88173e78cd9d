package com.tormebex.uicommon.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.common.uiresources.StyleAttrs;
import app.common.uiwidgets.animator.BaseViewAnimator;

/**
 * View animator whose children can be marked as the progress view.
 */
public class TriStateViewAnimator extends BaseViewAnimator
{
    /**
     * Resource id of the progress view; 0 when the attribute is not set.
     */
    public int progressViewId = 0;

    public int currentState = -1;

    public TriStateViewAnimator(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        // This overload reads the attribute from the context theme, not from this view's XML
        // attributes.
        TypedArray typedArray = context.obtainStyledAttributes(StyleAttrs.TriStateViewAnimator);
        this.progressViewId =
                typedArray.getResourceId(StyleAttrs.TriStateViewAnimator_progressViewId, 0);
        typedArray.recycle();
    }

    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams()
    {
        // Children added without layout params fill the animator.
        return new TriStateLayoutParams(LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(final AttributeSet attrs)
    {
        // Inflated children get TriStateLayoutParams so their isProgressView attribute is read.
        return new TriStateLayoutParams(getContext(), attrs);
    }

    public static class TriStateLayoutParams extends BaseViewAnimator.BaseLayoutParams
    {
        public boolean progressView;

        public TriStateLayoutParams(final Context context, final AttributeSet attrs)
        {
            super(context, attrs);
            TypedArray attributes = context.obtainStyledAttributes(attrs,
                                                                   StyleAttrs.TriStateViewAnimator);
            progressView = attributes.getBoolean(StyleAttrs.TriStateViewAnimator_isProgressView,
                                                 false);

            // The typed array must not be used after it is recycled.
            attributes.recycle();
        }

        /**
         * Params built in code leave progressView false.
         */
        public TriStateLayoutParams(final int width, final int height)
        {
            super(width, height);
        }
    }
}
