// Part of the data binding runtime stand-in (see androidx/databinding): the text view adapter a
// generated binding calls, which sets the text only when it differs.
package bindingadapters;

import android.text.TextUtils;
import android.widget.TextView;

public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
