package observable;

import org.jetbrains.annotations.NotNull;

/**
 * Provides a way to observe changes of the underlying value.
 *
 * @param <T> the type of object that will be observed by {@link Observer}
 */
public interface Observable<T> {

    /**
     * Adds an observer to the observable.
     *
     * @param observer the observer
     */
    void addObserver(Observer<T> observer);

    /**
     * Removes an observer from the observable.
     *
     * @param observer the observer
     */
    void removeObserver(Observer<T> observer);

    /**
     * Returns the value that is being observed.
     *
     * @return the value that is being observed
     */
    T get();

    /**
     * Updates the value that is being observed.
     *
     * @param value the new value
     */
    void setValue(@NotNull T value);
}
