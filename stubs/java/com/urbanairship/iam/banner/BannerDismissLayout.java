package com.urbanairship.iam.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * The banner's root layout (named in push_view_in_app_*.xml).
 */
public class BannerDismissLayout extends FrameLayout {

    /** Told when the user dismisses the banner. */
    public interface Listener {
        void onDismissed(android.view.View view);
    }

    private String placement;
    private Listener listener;

    /** Where the banner sits ("top" or "bottom"). */
    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The user swiped the banner away. */
    public void dismiss() {
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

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
