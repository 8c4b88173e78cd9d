package observable;

/**
 * Provides support for implementing the observer pattern.
 * The observable will notify the observer by calling {@link #onChanged(Object)}.
 *
 * @param <T> the type of object that will be observed by this observer
 */
@FunctionalInterface
public interface Observer<T> {

    /**
     * The observable has been changed.
     *
     * @param value the new value
     */
    void onChanged(T value);
}
