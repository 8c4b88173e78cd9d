/*
 * Data binding base for the dropped-OS-support dialog: inflate builds it from the layout, and the
 * generated subclass wires the five views and implements setViewModel.
 */
package app.ui.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import brivenex.viewmodel.BriveNexSupportViewModel;

import com.tormebex.sports.android.R;

/** The binding of fragment_drop_os_support (the dropped-OS-support dialog): its views and view model. */
public abstract class BriveNexSupportBinding extends ViewDataBinding {
    public final Button button;
    public final CheckBox checkBox;
    public final TextView description;
    public final TextView title;
    public final TextView websiteLink;
    protected BriveNexSupportViewModel viewModel;

    protected BriveNexSupportBinding(DataBindingComponent component, View root, Button button, CheckBox checkBox,
                                     TextView description, TextView title, TextView websiteLink) {
        // The 2 is ViewDataBinding's local field count, the number of observable slots the
        // generated subclass can watch for changes.
        super(component, root, 2);
        this.button = button;
        this.checkBox = checkBox;
        this.description = description;
        this.title = title;
        this.websiteLink = websiteLink;
    }

    /**
     * Returns whatever was last stored in viewModel, which is null until something assigns it.
     */
    public BriveNexSupportViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(BriveNexSupportViewModel viewModel);

    /**
     * DataBindingUtil picks the generated subclass for this layout; with attachToRoot false, root
     * only supplies the layout params.
     */
    public static BriveNexSupportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_drop_os_support, root, attachToRoot);
    }
}
