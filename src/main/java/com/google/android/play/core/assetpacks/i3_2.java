package com.google.android.play.core.assetpacks;

import com.tormebex.sports.android.R;

/**
 * Holds the styleable attribute set of the progress button.
 */
public final class i3_2 {
    /** ProgressButton: progressButtonLabel, progressButtonLayout. */
    public static final int[] b = R.styleable.ProgressButton;
}
