/*
 * Forwards every click to the static i_2.r with the owner captured at construction; the clicked
 * view itself is ignored.
 */
package app.peltedor.layer;

import android.view.View;

import com.fentavio.peltedor.storylypresenter.storylylayer.i_2;

public final class CloseClickListener implements View.OnClickListener {
    public final i_2 owner;

    public CloseClickListener(i_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        i_2.r(this.owner);
    }
}
