/*
 * Overrides only the start callback of AnimatorListenerAdapter, making the object d2_2.l returns
 * visible (0 is View.VISIBLE) as the animation begins.
 */
package app.peltedor.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fentavio.peltedor.storylypresenter.storylylayer.d2_2;

import org.jetbrains.annotations.Nullable;

public final class LayerVisibleAnimatorListener extends AnimatorListenerAdapter {
    public final d2_2 layer;

    public LayerVisibleAnimatorListener(d2_2 layer) {
        this.layer = layer;
    }

    @Override
    public final void onAnimationStart(@Nullable Animator animation) {
        d2_2.l(this.layer).setVisibility(0);
    }
}
