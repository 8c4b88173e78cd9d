package com.google.android.gms.internal.location;

import com.tormebex.sports.android.R;

/**
 * Holds the styleable attribute sets of the web view widgets.
 */
public final class d_2 {
    /** WebViewContainer: maxProgress. */
    public static final int[] b = R.styleable.WebViewContainer;
    /** WhWebView: forceInvisibleInsteadOfGone, handleBackButton, locale. */
    public static final int[] c = R.styleable.WhWebView;
}
