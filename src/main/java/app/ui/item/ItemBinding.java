/*
 * Connects a support item layout, a button, a checkbox and three text views, to a
 * BriveNexSupportViewModel. setViewModel and the field-change callbacks record bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits and pushes values into
 * the views. The view model's visible flag drives the checkbox, and the BriveNexSupportData held
 * in its state LiveData fills the header, description and website texts. Button clicks arrive
 * through mCallback7 and are forwarded to the view model's onItemClicked.
 */
package app.ui.item;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;

import app.brivenex.BriveNexSupportData;
import bindingadapters.BindingAdapters;
import bindingadapters.CheckedChangeListener;
import callback.ClickHandler;
import com.tormebex.sports.android.R;
import brivenex.viewmodel.BriveNexSupportViewModel;

public final class ItemBinding extends BriveNexSupportBinding implements ClickHandler.Listener {
    /**
     * Built with this binding as its listener, so button clicks reach onClick below; it is
     * attached during the first binding pass.
     */
    public final ClickHandler mCallback7;
    /**
     * Bit set of pending work: 1 visible changed, 2 state changed, 4 view model replaced, 8
     * one-time listener setup; zero means nothing is pending.
     */
    public long mDirtyFlags;
    /**
     * Handed to the checkbox's CheckedChangeListener; its onChange body is empty.
     */
    public final InverseBindingListener mboundView1androidCheckedAttrChanged;

    public ItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(root));
    }

    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[5], (CheckBox) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
            }
        };
        this.mDirtyFlags = -1L;
        // Clears the tags on the bound views after mapBindings has used them to locate the views.
        this.button.setTag(null);
        this.checkBox.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        this.websiteLink.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        this.mCallback7 = new ClickHandler(this);
        // Only bit 8 is set, yet masks 13 and 14 both contain 8, so the first executeBindings
        // installs the listeners and also reads visible and state.
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    // Collects the views of the layout, indexed in binding order.
    private static Object[] mapBindings(View root) {
        Object[] bindings = new Object[6];
        ViewDataBinding.mapBindings(root, bindings, true);
        return bindings;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, meaning executeBindings has not yet consumed the
            // latest changes.
            boolean isPending = this.mDirtyFlags != 0;
            return isPending;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // localFieldId matches the slot passed to updateRegistration in executeBindings: 0 for the
        // visible ObservableBoolean, 1 for the state LiveData.
        switch (localFieldId) {
            case 0:
                ObservableBoolean variable = (ObservableBoolean) obj;
                return onChangeViewModelVisible(variable, fieldId);
            case 1:
                LiveData variable2 = (LiveData) obj;
                return onChangeViewModelState(variable2, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelVisible(ObservableBoolean variable, int fieldId) {
        // Only fieldId 0 sets bit 1; any other id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(LiveData variable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(BriveNexSupportViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            // Bit 4 makes the next pass re-read both visible and state, since masks 13 and 14 each
            // contain it.
            this.mDirtyFlags |= 4;
        }
        // Notifies registered observers that the view model changed.
        PropertyChangeRegistry callbacks;
        // The registry is read under the lock and notified outside it.
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyChange(1, this);
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BriveNexSupportViewModel viewModel = this.viewModel;
        String stateDescription = null;
        String stateWebsiteUrl = null;
        String stateHeader = null;
        boolean viewModelVisible = false;
        // 15 covers bits 1, 2, 4 and 8; with none set the view model is not read at all.
        if ((dirtyFlags & 15) != 0) {
            // Example: a visible change alone gives dirtyFlags 1, so 1 & 13 is nonzero and the
            // checkbox is refreshed, while 1 & 14 is 0 and the texts stay as they are.
            if ((dirtyFlags & 13) != 0) {
                ObservableBoolean visible = viewModel != null ? viewModel.getVisible() : null;
                // Re-registers slot 0 on the current ObservableBoolean, so a replaced view model's
                // old flag is no longer observed; with a null view model null is registered and
                // viewModelVisible stays false.
                updateRegistration(0, visible, ViewDataBinding.CREATE_PROPERTY_LISTENER);
                if (visible != null) {
                    viewModelVisible = visible.get();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData state = viewModel != null ? viewModel.getState() : null;
                // The flag is raised only while the LiveData observer is registered and is reset
                // in finally even if registration throws.
                mInLiveDataRegisterObserver = true;
                try {
                    updateRegistration(1, state, ViewDataBinding.CREATE_LIVE_DATA_LISTENER);
                } finally {
                    mInLiveDataRegisterObserver = false;
                }
                // A null view model, a null state or a null value leaves all three strings null,
                // and they are passed to setText as null.
                BriveNexSupportData data = null;
                if (state != null) {
                    data = (BriveNexSupportData) state.getValue();
                }
                if (data != null) {
                    stateWebsiteUrl = data.getWebsiteUrl();
                    stateDescription = data.getDescription();
                    stateHeader = data.getHeader();
                }
            }
        }
        // Bit 8 is set only by the constructor, so the button and checkbox listeners are attached
        // once, on the first pass.
        if ((dirtyFlags & 8) != 0) {
            this.button.setOnClickListener(this.mCallback7);
            CompoundButton checkBox = this.checkBox;
            InverseBindingListener listener = this.mboundView1androidCheckedAttrChanged;
            if (listener == null) {
                checkBox.setOnCheckedChangeListener(null);
            } else {
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(listener));
            }
        }
        if ((dirtyFlags & 13) != 0) {
            CompoundButton checkBox = this.checkBox;
            // Writes only when the box disagrees with viewModelVisible; with a null view model or
            // flag this unchecks the box.
            if (checkBox.isChecked() != viewModelVisible) {
                checkBox.setChecked(viewModelVisible);
            }
        }
        if ((dirtyFlags & 14) != 0) {
            BindingAdapters.setText(this.description, stateDescription);
            BindingAdapters.setText(this.title, stateHeader);
            BindingAdapters.setText(this.websiteLink, stateWebsiteUrl);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId and view are ignored; with no view model set, a click does nothing.
        BriveNexSupportViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onItemClicked();
        }
    }
}
