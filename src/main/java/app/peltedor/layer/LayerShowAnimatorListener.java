/*
 * Prepares the layer when its show animation starts. It calls i_2.z, makes the w and s objects
 * visible (0 is View.VISIBLE), disables s, and posts a LayerShowRunnable through i_2.q. Cancel,
 * end and repeat do nothing.
 */
package app.peltedor.layer;

import android.animation.Animator;

import com.fentavio.peltedor.storylypresenter.storylylayer.i_2;

import org.jetbrains.annotations.NotNull;

public final class LayerShowAnimatorListener implements Animator.AnimatorListener {
    public final i_2 layer;

    public LayerShowAnimatorListener(i_2 layer) {
        this.layer = layer;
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
        i_2.z(this.layer);
        i_2.w(this.layer).setVisibility(0);
        i_2.s(this.layer).setVisibility(0);
        // s is shown but left disabled; this listener never enables it.
        i_2.s(this.layer).setEnabled(false);
        i_2.q(this.layer).post(new LayerShowRunnable(this.layer));
    }
}
