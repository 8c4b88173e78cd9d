package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for the AndroidX view binding library, which no package registry here serves.
 * A binding of one layout's views; getRoot is the layout's outermost view.
 */
public interface ViewBinding {
    View getRoot();
}
