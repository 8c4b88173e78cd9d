/*
 * Click listener that fixes a position, a b_2 layer and a start point at construction. On each
 * click it passes all of them, along with its owner, to u_2.o, so the coordinates come from
 * creation time rather than from the click.
 */
package app.peltedor.layer;

import android.view.View;

import com.fentavio.peltedor.storylypresenter.storylylayer.b_2;
import com.fentavio.peltedor.storylypresenter.storylylayer.u_2;

public final class RectClickListener implements View.OnClickListener {
    public final u_2 owner;
    public final int position;
    public final b_2 layer;
    public final float startX;
    public final float startY;

    public RectClickListener(u_2 owner, int position, b_2 layer, float startX, float startY) {
        this.owner = owner;
        this.position = position;
        this.layer = layer;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void onClick(View view) {
        u_2.o(this.owner, this.position, this.layer, this.startX, this.startY);
    }
}
