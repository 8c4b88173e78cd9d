/*
 * When the slide-out animation ends, sets the owner's x to true and re-enables the u1_2.m and
 * u1_2.p objects. It then hides the u1_2.r object, shifts its translationY by the stored offset,
 * and finally calls owner.u().
 */
package app.peltedor.layer;

import android.animation.Animator;
import android.view.View;

import com.fentavio.peltedor.storylypresenter.storylylayer.u1_2;

import org.jetbrains.annotations.NotNull;

public final class SlideOutListener implements Animator.AnimatorListener {
    public final u1_2 owner;
    public final float translationOffset;

    public SlideOutListener(u1_2 owner, float translationOffset) {
        this.owner = owner;
        this.translationOffset = translationOffset;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
        u1_2 owner = this.owner;
        owner.x = true;
        u1_2.m(owner).setEnabled(true);
        u1_2.p(this.owner).setEnabled(true);
        // The object is hidden first, so the translation shift below is not visible; for example,
        // translationY -120 with an offset of 120 ends at 0.
        u1_2.r(this.owner).setVisibility(View.GONE);
        u1_2.r(this.owner).setTranslationY(u1_2.r(this.owner).getTranslationY() + this.translationOffset);
        this.owner.u();
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
    }
}
