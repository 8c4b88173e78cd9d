/*
 * Fade transition whose animator drives a view's transition alpha from a start value to an end
 * value. Each animator gets a FadeListener, which puts the view on a hardware layer for the run
 * when it has none and allows one, and resets alpha to 1 at the end. A ViewAlphaRestorer added to
 * the transition also resets alpha when the whole transition ends.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.WeakHashMap;

import viewsupport.ViewAnimation;
import viewsupport.ViewSupport;

public final class FadeTransition extends VisibilityTransition {

    public static final class FadeListener extends AnimatorListenerAdapter {

        /**
         * Records whether this listener set the layer, so it removes only a layer it added itself.
         */
        public boolean layerSet;
        public final View view;

        public FadeListener(View view) {
            layerSet = false;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            WeakHashMap<View, ViewAnimation> animations = ViewSupport.animations;

            // Layer type 0 is none and 2 is hardware. A view that already has a layer keeps it.
            if (ViewSupport.Checks.canUseLayer(view) && view.getLayerType() == 0) {
                layerSet = true;
                view.setLayerType(2, null);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ViewPropertyHolder.impl.setTransitionAlpha(view, 1.0F);

            if (layerSet) {
                view.setLayerType(0, null);
            }
        }
    }

    /**
     * Constructor using the provided directing flag.
     *
     * @param mode The directions the transition should run in
     */
    public FadeTransition(int mode) {
        // Only the two low bits may be set. Modes 1, 2 and 3 pass, while 4 or any higher bit
        // throws.
        if ((mode & ~3) != 0) throw new IllegalArgumentException("Only MODE_IN and MODE_OUT flags are allowed");
        this.mode = mode;
    }

    public FadeTransition() {
    }

    /**
     * @param values The target values to capture
     */
    @Override
    public void captureValues(TransitionValues values) {
        captureStartValues(values);
        // Records the view's current transition alpha, boxed, under the fade key next to the start
        // values.
        Float alpha = ViewPropertyHolder.impl.getTransitionAlpha(values.view);

        values.values.put("android:fade:transitionAlpha", alpha);
    }

    public ObjectAnimator createFadeAnimator(View view, float start, float end) {
        // Equal alphas need no animation, so null is returned before the alpha or any listener is
        // touched.
        if (start == end) return null;

        ViewPropertyHolder.impl.setTransitionAlpha(view, start);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, ViewPropertyHolder.alphaProperty, end);

        animator.addListener(new FadeListener(view));
        addListener(new ViewAlphaRestorer(view));
        return animator;
    }
}
