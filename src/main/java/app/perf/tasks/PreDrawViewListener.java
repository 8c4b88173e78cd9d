package app.perf.tasks;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds back drawing of the view while the gate's condition is holding and stops checking once it
 * is released.
 */
public final class PreDrawViewListener implements ViewTreeObserver.OnPreDrawListener {
    /** The gate whose wait condition is queried. */
    public final ViewGate gate;
    /** The root view whose {@link ViewTreeObserver} we are bound to. */
    public final View view;

    public PreDrawViewListener(ViewGate gate, View view) {
        this.gate = gate;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        if (gate.condition.isHolding()) {
            // Return false so the draw does not occur, keeping the listener registered.
            return false;
        }
        final View view = this.view;
        final ViewTreeObserver vto = view.getViewTreeObserver();
        final ViewTreeObserver.OnPreDrawListener self = this;
        // Removing itself means later frames draw without checking; returning true lets this frame
        // draw.
        vto.removeOnPreDrawListener(self);
        return true;
    }
}
