package androidx.databinding;

/**
 * Stand-in for the AndroidX data binding runtime, which no package registry here serves.
 * The callbacks registered on one Observable; notifying tells each that a property changed.
 */
public class PropertyChangeRegistry
        extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    public PropertyChangeRegistry() {
        super(new NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
            @Override
            public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender,
                    int propertyId, Void unused) {
                callback.onPropertyChanged(sender, propertyId);
            }
        });
    }

    /** Tells every callback that property propertyId of sender changed (0: all of them). */
    public void notifyChange(int propertyId, Observable sender) {
        notifyCallbacks(sender, propertyId, null);
    }
}
