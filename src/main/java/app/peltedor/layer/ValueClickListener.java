/*
 * Each click calls i_2.n with the owner and the float amount captured at construction; the clicked
 * view is ignored.
 */
package app.peltedor.layer;

import android.view.View;

import com.fentavio.peltedor.storylypresenter.storylylayer.i_2;

public final class ValueClickListener implements View.OnClickListener {
    public final i_2 owner;
    public final float amount;

    public ValueClickListener(i_2 owner, float amount) {
        this.owner = owner;
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        i_2.n(this.owner, this.amount);
    }
}
