/*
 * Forwards every click to the static m_2.o with the owner captured at construction, ignoring the
 * clicked view.
 */
package app.peltedor.layer;

import android.view.View;

import com.fentavio.peltedor.storylypresenter.storylylayer.m_2;

public final class PresenterClickListener implements View.OnClickListener {
    public final m_2 owner;

    public PresenterClickListener(m_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        m_2.o(this.owner);
    }
}
