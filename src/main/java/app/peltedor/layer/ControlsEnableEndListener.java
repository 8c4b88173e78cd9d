/*
 * Animator listener that acts only when an animation ends, calling setEnabled(true) on the object
 * u1_2.m returns for its owner; the start, cancel and repeat callbacks are empty.
 */
package app.peltedor.layer;

import android.animation.Animator;

import com.fentavio.peltedor.storylypresenter.storylylayer.u1_2;

import org.jetbrains.annotations.NotNull;

public final class ControlsEnableEndListener implements Animator.AnimatorListener {
    public final u1_2 owner;

    public ControlsEnableEndListener(u1_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
        // A cancelled animation still reaches this method, because Android's Animator calls
        // onAnimationEnd after onAnimationCancel.
        u1_2.m(this.owner).setEnabled(true);
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
    }
}
