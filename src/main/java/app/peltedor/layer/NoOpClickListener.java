/*
 * Click listener whose handler only reads the static r1_2.y into a local and calls nothing.
 */
package app.peltedor.layer;

import android.view.View;

import com.fentavio.peltedor.storylypresenter.storylylayer.r1_2;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        int y = r1_2.y;
    }
}
