/*
 * Transition listener that keeps a view in a ViewGroup's overlay while a transition runs. Pausing
 * detaches it. Resuming re-attaches it, or cancels the transition if the view already has another
 * parent. Ending clears the target view's save_overlay_view tag, removes the overlay view and
 * unregisters the listener.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;

import com.tormebex.sports.android.R;

public final class OverlayTransition extends TransitionCallback {

    public final View overlayView;
    public final ViewGroup overlayHost;
    public final VisibilityTransition transition;
    public final View targetView;

    public OverlayTransition(VisibilityTransition transition, ViewGroup viewGroup, View overlayView, View targetView) {
        this.transition = transition;
        this.overlayHost = viewGroup;
        this.overlayView = overlayView;
        this.targetView = targetView;
    }

    @Override
    public void onTransitionStart() {
        // The overlay view stays attached while the transition runs.
    }

    @Override
    public void onTransitionPause() {
        // Detaches the overlay view when the transition pauses.
        overlayHost.getOverlay().remove(overlayView);
    }

    @Override
    public void onTransitionResume() {
        // A parent here means the view was attached elsewhere in the meantime, so the transition
        // is cancelled instead.
        if (overlayView.getParent() == null) {
            overlayHost.getOverlay().add(overlayView);
        } else {
            transition.cancel();
        }
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
        targetView.setTag(R.id.save_overlay_view, null);
        overlayHost.getOverlay().remove(overlayView);
        // Uses the parameter, which shadows the field, so the listener leaves whichever transition
        // reported the end.
        transition.removeListener(this);
    }
}
