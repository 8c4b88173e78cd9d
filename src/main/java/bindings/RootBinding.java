package bindings;

import android.view.View;

/** A view binding: the root view of the layout it binds. */
public interface RootBinding {
    View getRoot();
}
