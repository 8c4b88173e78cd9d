/*
 * At animation start, clears the owner's x flag and disables both the u1_2.p and u1_2.m objects.
 * ResetOnCancelListener and SlideOutListener later set x back to true and re-enable both.
 */
package app.peltedor.layer;

import android.animation.Animator;

import com.fentavio.peltedor.storylypresenter.storylylayer.u1_2;

import org.jetbrains.annotations.NotNull;

public final class ControlsEnableStartListener implements Animator.AnimatorListener {
    public final u1_2 owner;

    public ControlsEnableStartListener(u1_2 owner) {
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
        // x is cleared before the two setEnabled calls, so it already reads false while both
        // objects are disabled.
        this.owner.x = false;
        u1_2.p(this.owner).setEnabled(false);
        u1_2.m(this.owner).setEnabled(false);
    }
}
