package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import bindings.RootBinding;

public final class DualFrameBinding implements RootBinding {
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;

    public DualFrameBinding(FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout root) {
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
    }
    /**
     * getRoot reports firstFrame, so the first frame is treated as the binding's root view.
     */
    @Override
    public final View getRoot() {
        return this.firstFrame;
    }
}
