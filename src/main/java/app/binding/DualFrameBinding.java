package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import bindings.RootBinding;

public final class DualFrameBinding implements RootBinding {
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    private final FrameLayout root;

    public DualFrameBinding(FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout root) {
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.root = root;
    }
    /**
     * getRoot reports the root frame passed to the constructor as the binding's root view.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
