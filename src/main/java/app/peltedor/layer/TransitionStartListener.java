/*
 * At animation start, begins the TransitionDrawable's crossfade over 600 milliseconds and makes
 * the object d2_2.l returns visible (0 is View.VISIBLE), so both start together with the animator.
 * The other callbacks come from AnimatorListenerAdapter and do nothing.
 */
package app.peltedor.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.TransitionDrawable;

import com.fentavio.peltedor.storylypresenter.storylylayer.d2_2;

import org.jetbrains.annotations.Nullable;

public final class TransitionStartListener extends AnimatorListenerAdapter {
    public final TransitionDrawable transition;
    public final d2_2 layer;

    public TransitionStartListener(TransitionDrawable transition, d2_2 layer) {
        this.transition = transition;
        this.layer = layer;
    }

    @Override
    public final void onAnimationStart(@Nullable Animator animation) {
        this.transition.startTransition(600);
        d2_2.l(this.layer).setVisibility(0);
    }
}
