/*
 * Frame layout that reshapes its measured size to a target width-to-height ratio. The ratio and a
 * resize mode come from XML attributes or from setters, and each setter requests layout only when
 * the value actually changes. onMeasure first measures normally. Unless the mode is fill or no
 * positive ratio is set, it then changes one dimension and measures again with exact specs.
 */
package com.tormebex.uicommon.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tormebex.sports.android.R;

public final class AspectRatioFrameLayout extends FrameLayout
{
    private static final int RESIZE_MODE_FIT = 0;
    private static final int RESIZE_MODE_FIXED_WIDTH = 1;
    private static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    private static final int RESIZE_MODE_FILL = 3;
    private static final int RESIZE_MODE_ZOOM = 4;

    /**
     * Relative gap between the target ratio and the measured ratio that is tolerated without
     * resizing; 0.01 means one percent.
     */
    private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;
    public int resizeMode = RESIZE_MODE_FIT;
    public float aspectRatio;

    public AspectRatioFrameLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        if (attrs != null)
        {
            // Theme-aware lookup; the array must be recycled after use, which the finally block
            // guarantees even if a read throws.
            final TypedArray attributeArray = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.AspectRatioFrameLayout, 0, 0);

            try
            {
                this.resizeMode = attributeArray
                        .getInt(R.styleable.AspectRatioFrameLayout_resizeMode, RESIZE_MODE_FIT);

                // The default of 0 makes onMeasure skip resizing until a positive ratio is set.
                this.aspectRatio = attributeArray
                        .getFloat(R.styleable.AspectRatioFrameLayout_aspectRatio, 0);
            }
            finally
            {
                attributeArray.recycle();
            }
        }
    }

    public void setResizeMode(final int resizeMode)
    {
        if (this.resizeMode != resizeMode)
        {
            this.resizeMode = resizeMode;
            this.requestLayout();
        }
    }

    public int getResizeMode()
    {
        return this.resizeMode;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.resizeMode == RESIZE_MODE_FILL || this.aspectRatio <= 0)
        {
            return;
        }

        final int parentWidth = getMeasuredWidth();
        final int parentHeight = getMeasuredHeight();
        // Positive when the target is wider than the measured box. For example, a ratio of 16/9
        // (about 1.778) in a 1000x1000 box gives 1.778/1 - 1 = 0.778.
        final float aspectDeformation = this.aspectRatio / (parentWidth / (float) parentHeight) - 1;

        // We don't resize if we are relatively close to the aspectRatio.
        if (Math.abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION)
        {
            return;
        }

        // Only one axis is changed; which one depends on the resize mode and,
        // for fit and zoom, on the sign of the deformation.
        int widthSize = parentWidth;
        int heightSize = parentHeight;
        switch (this.resizeMode)
        {
            case RESIZE_MODE_FIXED_HEIGHT:
                // Fixed height always derives the width from the height, whatever the sign of the
                // deformation, so the result may be wider than the parent.
                widthSize = (int) (parentHeight * this.aspectRatio);
                break;
            case RESIZE_MODE_FIXED_WIDTH:
                heightSize = (int) (parentWidth / this.aspectRatio);
                break;
            case RESIZE_MODE_ZOOM:
                // Zoom grows one axis to cover the box. In the 1000x1000 example with 16/9 the
                // width becomes 1777, which overflows the parent.
                if (aspectDeformation > 0)
                {
                    widthSize = (int) (parentHeight * this.aspectRatio);
                }
                else
                {
                    heightSize = (int) (parentWidth / this.aspectRatio);
                }
                break;
            case RESIZE_MODE_FIT:
            default:
                // Fit shrinks one axis to stay inside the box. The same example keeps the width at
                // 1000 and cuts the height to 1000/1.778 = 562.
                if (aspectDeformation > 0)
                {
                    heightSize = (int) (parentWidth / this.aspectRatio);
                }
                else
                {
                    widthSize = (int) (parentHeight * this.aspectRatio);
                }
                break;
        }

        final int widthMeasureSpec2 =
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        final int heightMeasureSpec2 =
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);

        // The second measure pass with EXACTLY specs makes the children measure against the new
        // size.
        super.onMeasure(widthMeasureSpec2, heightMeasureSpec2);
    }

    public void setAspectRatio(final float widthHeightRatio)
    {
        if (this.aspectRatio != widthHeightRatio)
        {
            this.aspectRatio = widthHeightRatio;
            this.requestLayout();
        }
    }
}
