/*
 * Holds two FrameLayout references for ViewBinding: root, which getRoot returns, and container,
 * which is stored as given and never returned by getRoot.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutBinding implements ViewBinding {
    public final FrameLayout root;

    public final FrameLayout container;

    public LayoutBinding(FrameLayout rootView, FrameLayout container) {
        this.root = rootView;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
