// Part of the data binding runtime stand-in (see androidx/databinding): a compound button's
// checked-change listener that tells the binding's inverse listener (two-way binding).
package bindingadapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final InverseBindingListener listener;

    public CheckedChangeListener(InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        listener.onChange();
    }
}
