package com.urbanairship.iam.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * The banner's root layout (named in push_view_in_app_*.xml).
 */
public class BannerDismissLayout extends FrameLayout {

    public BannerDismissLayout(Context context) {
        super(context);
    }

    public BannerDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerDismissLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
