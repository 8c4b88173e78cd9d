/*
 * Resets a view's transition alpha to 1 when a transition ends, then unregisters itself from that
 * transition.
 */
package app.transition;

import android.view.View;

public final class ViewAlphaRestorer extends TransitionCallback {

    public final View view;

    public ViewAlphaRestorer(View view) {
        this.view = view;
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
        ViewPropertyHolder.impl.setTransitionAlpha(this.view, 1.0F);
        transition.removeListener(this);
    }
}
