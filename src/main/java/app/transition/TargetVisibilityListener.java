/*
 * Transition listener that unregisters itself when its transition ends, hides view with GONE (8)
 * and makes every view in views VISIBLE (0).
 */
package app.transition;

import android.view.View;

import java.util.ArrayList;

public final class TargetVisibilityListener implements ViewTransition.ViewTransitionListener {

    public final View view;
    public final ArrayList views;

    public TargetVisibilityListener(View view, ArrayList views) {
        this.view = view;
        this.views = views;
    }

    @Override
    public void onTransitionStart() {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume() {
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
        transition.removeListener(this);
        view.setVisibility(8);
        for (int i = 0, size = views.size(); i < size; i++) ((View) views.get(i)).setVisibility(0);
    }

    /**
     * Removing and re-adding keeps the listener registered after a cancel, so the end handling can
     * still run.
     */
    @Override
    public void onTransitionCancel(ViewTransition transition) {
        transition.removeListener(this);
        transition.addListener(this);
    }
}
