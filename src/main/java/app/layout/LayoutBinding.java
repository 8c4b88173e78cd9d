package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import s3.a_2;

/**
 * Binding over two frame layouts; getRoot returns the outer root frame, not the container.
 */
public final class LayoutBinding implements a_2 {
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
