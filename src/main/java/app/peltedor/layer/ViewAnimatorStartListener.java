/*
 * When an animation starts, calls p_2.p(owner, false). FadeOutEndListener makes the matching
 * p_2.p(owner, true) call at end, so on one animator the two bracket it with false and then true.
 * The other callbacks are empty.
 */
package app.peltedor.layer;

import android.animation.Animator;

import com.fentavio.peltedor.storylypresenter.storylylayer.p_2;

import org.jetbrains.annotations.NotNull;

public final class ViewAnimatorStartListener implements Animator.AnimatorListener {
    public final p_2 owner;

    public ViewAnimatorStartListener(p_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animation) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animation) {
        p_2.p(this.owner, false);
    }
}
