/*
 * When an animation ends, calls p_2.p(owner, true). ViewAnimatorStartListener calls the same
 * method with false at start, so on one animator the two bracket it with false and then true.
 * Cancel, repeat and start do nothing.
 */
package app.peltedor.layer;

import android.animation.Animator;

import com.fentavio.peltedor.storylypresenter.storylylayer.p_2;

import org.jetbrains.annotations.NotNull;

public final class FadeOutEndListener implements Animator.AnimatorListener {
    public final p_2 owner;

    public FadeOutEndListener(p_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animation) {
        p_2.p(this.owner, true);
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animation) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animation) {
    }
}
