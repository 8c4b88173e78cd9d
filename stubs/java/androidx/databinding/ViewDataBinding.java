package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the AndroidX data binding runtime, which no package registry here serves.
 * The base of the generated bindings. A binding watches the observables and LiveData its
 * expressions read (one registration per local field id); when one changes and the binding's
 * onFieldChange marks it dirty, requestRebind posts one pass of executeBindings to the main
 * thread, run if hasPendingBindings still says so.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    /** Makes registrations on an Observable (its property callbacks). */
    protected static final ListenerCreator CREATE_PROPERTY_LISTENER = PropertyRegistration::new;

    /** Makes registrations on a LiveData (observed with the lifecycle owner, once one is set). */
    protected static final ListenerCreator CREATE_LIVE_DATA_LISTENER = LiveDataRegistration::new;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Set by the binding while it registers on a LiveData, whose observer is called at once with
     * the current value: changes heard meanwhile do not mark the binding dirty.
     */
    protected boolean mInLiveDataRegisterObserver;

    private final View root;
    private final Registration[] registrations;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;

    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.registrations = new Registration[localFieldCount];
    }

    /** The outermost view of the bound layout. */
    @Override
    public View getRoot() {
        return root;
    }

    /** Whether a binding pass has work to do (hasPendingBindings). */
    public abstract boolean hasPendingBindings();

    /**
     * Called when the observable of local field localFieldId reports property fieldId changed;
     * true marks the binding dirty (onFieldChange).
     */
    protected abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    /** Writes the dirty expressions' values to the views (executeBindings). */
    protected abstract void executeBindings();

    /** Posts one binding pass to the main thread, unless one is already waiting (requestRebind). */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebind);
    }

    /**
     * Watches observable as local field localFieldId (updateRegistration), with a registration
     * made by creator (CREATE_PROPERTY_LISTENER or CREATE_LIVE_DATA_LISTENER). The field's
     * earlier observable, if another, is no longer watched; null watches nothing.
     */
    protected void updateRegistration(int localFieldId, Object observable, ListenerCreator creator) {
        Registration current = registrations[localFieldId];
        if (current != null) {
            if (current.target == observable) {
                return;
            }
            current.unregister();
            registrations[localFieldId] = null;
        }
        if (observable != null) {
            Registration registration = creator.create(this, localFieldId);
            registrations[localFieldId] = registration;
            registration.register(observable, lifecycleOwner);
        }
    }

    /**
     * The owner whose lifecycle LiveData fields are observed with; LiveData fields registered
     * before are observed again with it.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        for (Registration registration : registrations) {
            if (registration instanceof LiveDataRegistration) {
                Object target = registration.target;
                registration.unregister();
                registration.register(target, lifecycleOwner);
            }
        }
    }

    /**
     * Collects the views of a layout into bindings (mapBindings): the root by the index at the end
     * of its "layout/name_N" tag (when isRoot), the others by their "binding_N" tags. The first
     * view found for an index keeps it.
     */
    protected static void mapBindings(View view, Object[] bindings, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            String name = (String) tag;
            int index = -1;
            if (isRoot && name.startsWith("layout")) {
                index = parseIndex(name, name.lastIndexOf('_') + 1);
            } else if (name.startsWith("binding_")) {
                index = parseIndex(name, "binding_".length());
            }
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, false);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void fieldChanged(int localFieldId, Object sender, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            return;
        }
        if (onFieldChange(localFieldId, fieldId, sender)) {
            requestRebind();
        }
    }

    /**
     * Makes the registration of one local field; see CREATE_PROPERTY_LISTENER and
     * CREATE_LIVE_DATA_LISTENER.
     */
    protected interface ListenerCreator {
        Registration create(ViewDataBinding binding, int localFieldId);
    }

    /**
     * What one local field watches. It holds the binding weakly, so an observable that outlives
     * the views does not keep them; once the binding is gone it stops watching.
     */
    protected abstract static class Registration {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        Object target;

        Registration(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        abstract void register(Object target, LifecycleOwner owner);

        abstract void unregister();

        final void changed(Object sender, int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                unregister();
            } else {
                owner.fieldChanged(localFieldId, sender, fieldId);
            }
        }
    }

    private static final class PropertyRegistration extends Registration {
        private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(sender, propertyId);
            }
        };

        PropertyRegistration(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void register(Object target, LifecycleOwner owner) {
            this.target = target;
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        void unregister() {
            if (target != null) {
                ((Observable) target).removeOnPropertyChangedCallback(callback);
                target = null;
            }
        }
    }

    private static final class LiveDataRegistration extends Registration {
        private final Observer<Object> observer = value -> changed(target, 0);

        LiveDataRegistration(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        /** Without a lifecycle owner the LiveData is only remembered, and observed once one is set. */
        @Override
        @SuppressWarnings("unchecked")
        void register(Object target, LifecycleOwner owner) {
            this.target = target;
            if (owner != null) {
                ((LiveData<Object>) target).observe(owner, observer);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        void unregister() {
            if (target != null) {
                ((LiveData<Object>) target).removeObserver(observer);
                target = null;
            }
        }
    }
}
