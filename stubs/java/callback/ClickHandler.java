// Part of the data binding runtime stand-in (see androidx/databinding): the click listener a
// generated binding sets on a view, handing the click to the binding with its source id.
package callback;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public interface Listener {
        void onClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public ClickHandler(Listener listener) {
        this(listener, 1);
    }

    public ClickHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
