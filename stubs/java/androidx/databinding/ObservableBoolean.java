package androidx.databinding;

/**
 * Stand-in for the AndroidX data binding runtime, which no package registry here serves.
 * A boolean a binding reads and registers on.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    /** The value (get). */
    public boolean get() {
        return value;
    }
}
