/*
 * Each click calls p_2.o with the owner and the tag string captured at construction; the clicked
 * view is ignored.
 */
package app.peltedor.layer;

import android.view.View;

import com.fentavio.peltedor.storylypresenter.storylylayer.p_2;

public final class NamedClickListener implements View.OnClickListener {
    public final p_2 owner;
    public final String tag;

    public NamedClickListener(p_2 owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        p_2.o(this.owner, this.tag);
    }
}
