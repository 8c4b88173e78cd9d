package androidx.databinding;

/**
 * Stand-in for the AndroidX data binding runtime, which no package registry here serves.
 * An int a binding reads; setting a new value tells the registered callbacks.
 */
public class ObservableInt extends BaseObservable {
    private int value;

    public ObservableInt(int value) {
        this.value = value;
    }

    /** The value (get). */
    public int get() {
        return value;
    }

    /** Sets the value (set); callbacks hear of it only when it differs from the old one. */
    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
