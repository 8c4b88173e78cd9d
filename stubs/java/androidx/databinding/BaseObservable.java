package androidx.databinding;

/**
 * Stand-in for the AndroidX data binding runtime, which no package registry here serves.
 * An Observable that keeps its callbacks in a PropertyChangeRegistry, made on the first add.
 */
public class BaseObservable implements Observable {

    /** The registered callbacks; null until one is added. */
    protected transient PropertyChangeRegistry mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /** Tells the callbacks that all properties changed (property id 0). */
    protected void notifyChange() {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyChange(0, this);
        }
    }
}
