/*
 * Animator listener that acts only when an animation starts, calling setEnabled(false) on the
 * object u1_2.m returns for its owner; the cancel, end and repeat callbacks are empty.
 */
package app.peltedor.layer;

import android.animation.Animator;

import com.fentavio.peltedor.storylypresenter.storylylayer.u1_2;

import org.jetbrains.annotations.NotNull;

public final class ControlsDisableStartListener implements Animator.AnimatorListener {
    public final u1_2 owner;

    public ControlsDisableStartListener(u1_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
        // Nothing in this listener re-enables the object; ControlsEnableEndListener does that for
        // the same object when an animation ends.
        u1_2.m(this.owner).setEnabled(false);
    }
}
