/*
 * On cancel, returns the owner to its idle state. It detaches every listener from the owner's w
 * animator if one is set, sets x back to true, and re-enables the u1_2.m and u1_2.p objects. The
 * other callbacks do nothing.
 */
package app.peltedor.layer;

import android.animation.Animator;

import com.fentavio.peltedor.storylypresenter.storylylayer.u1_2;

import org.jetbrains.annotations.NotNull;

public final class ResetOnCancelListener implements Animator.AnimatorListener {
    public final u1_2 owner;

    public ResetOnCancelListener(u1_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
        u1_2 owner = this.owner;
        Animator animator2 = owner.w;
        if (animator2 != null) {
            // If w is the animator being cancelled, its listeners are detached before Android
            // calls onAnimationEnd, so its end listeners do not run.
            animator2.removeAllListeners();
        }
        this.owner.x = true;
        u1_2.m(this.owner).setEnabled(true);
        u1_2.p(this.owner).setEnabled(true);
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
    }
}
