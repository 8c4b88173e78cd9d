/*
 * Each click calls b2_2.m with the position captured at construction and the owner, position
 * first; the clicked view is not consulted.
 */
package app.peltedor.layer;

import android.view.View;

import com.fentavio.peltedor.storylypresenter.storylylayer.b2_2;

public final class ItemClickListener implements View.OnClickListener {
    public final b2_2 owner;
    public final int position;

    public ItemClickListener(b2_2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        b2_2.m(this.position, this.owner);
    }
}
