/*
 * Animator of state views that reads a progress view id from its own XML attributes and lets each
 * child flag itself as the progress view through its layout params. Content is the first child and
 * error is the last. Children get these layout params both when inflated from XML and by default,
 * filling the parent in both dimensions.
 */
package com.tormebex.uicommon.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import animator.StateViewAnimator;
import com.tormebex.sports.android.R;

/**
 * View animator whose children can be marked as the progress view.
 */
public class TriStateViewAnimator extends StateViewAnimator
{
    /**
     * Resource id taken from XML, or 0 when the attribute is absent.
     */
    public int progressViewId = 0;

    public int currentIndex = -1;

    public TriStateViewAnimator(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        // This overload reads the attribute from this view's XML attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                                                               R.styleable.TriStateViewAnimator);
        this.progressViewId =
                typedArray.getResourceId(R.styleable.TriStateViewAnimator_progressViewId, 0);
        typedArray.recycle();
    }

    /**
     * Shows the content, the first child.
     */
    public void showContent()
    {
        setDisplayedChild(0);
    }

    /**
     * Shows the error screen, the last child.
     */
    public void showError()
    {
        // With a single child this shows the same child as showContent, and with no children it
        // passes -1.
        setDisplayedChild(getChildCount() - 1);
    }

    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams()
    {
        return new TriStateLayoutParams(LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(final AttributeSet attrs)
    {
        // Used for children inflated from XML, so the progress flag is read separately for each
        // child.
        return new TriStateLayoutParams(getContext(), attrs);
    }

    public static class TriStateLayoutParams extends StateViewAnimator.ChildLayoutParams
    {
        public boolean progressView;

        public TriStateLayoutParams(final Context context, final AttributeSet attrs)
        {
            super(context, attrs);
            TypedArray attributes = context.obtainStyledAttributes(attrs,
                                                                   R.styleable.TriStateViewAnimator);
            // Read from the child's own attributes, and false when the attribute is not set.
            progressView = attributes.getBoolean(R.styleable.TriStateViewAnimator_isProgressView,
                                                 false);

            attributes.recycle();
        }

        /**
         * Children created in code keep progressView false.
         */
        public TriStateLayoutParams(final int width, final int height)
        {
            super(width, height);
        }
    }
}
