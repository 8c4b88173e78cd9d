package app.perf.tasks;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds back drawing of the view while the holder's condition is holding and stops checking once
 * it is released.
 */
public final class PreDrawGateListener implements ViewTreeObserver.OnPreDrawListener {
    /** The holder whose wait condition is queried. */
    public final GateHolder holder;
    /** The root view whose {@link ViewTreeObserver} we are bound to. */
    public final View view;

    public PreDrawGateListener(GateHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        final GateHolder holder = this.holder;
        if (holder.condition.isHolding()) {
            // Return false so the draw does not occur, keeping the listener registered.
            return false;
        }
        final View view = this.view;
        final ViewTreeObserver vto = view.getViewTreeObserver();
        final ViewTreeObserver.OnPreDrawListener self = this;
        // Removing itself means later frames draw without checking; returning true lets this frame
        // draw.
        vto.removeOnPreDrawListener(self);
        holder.getClass();
        return true;
    }
}
