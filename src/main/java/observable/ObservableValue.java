package observable;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Provides a implementation of {@link Observable}, supporting the observing of an underlying value.
 *
 * @param <T> the type of object that will be observed by {@link Observer}
 */
public final class ObservableValue<T> implements Observable<T> {

    /**
     * Observers are held weakly, so one with no other strong reference drops out without
     * removeObserver.
     */
    public final Set<Observer<T>> observers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Observer<T>, Boolean>()));

    public volatile T value;

    public ObservableValue() {
    }

    public ObservableValue(@NotNull T value) {
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addObserver(Observer<T> observer) {
        observers.add(observer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T get() {
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setValue(@NotNull T value) {
        // Compared by reference, so an equal but distinct object is still stored and reported. A
        // null is stored but never reported.
        if (this.value != value) {
            this.value = value;
            // Read the volatile field once so every observer receives the same value
            T current = this.value;
            if (current != null) {
                // Iterating a snapshot lets observers add or remove themselves inside onChanged.
                for (Observer<T> observer : observers.toArray(new Observer[0])) {
                    observer.onChanged(current);
                }
            }
        }
    }
}
