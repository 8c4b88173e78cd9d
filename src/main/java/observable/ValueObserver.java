package observable;

/**
 * The name screens use for an {@link Observer} of an {@link ObservableValue}; it adds nothing to it.
 */
@FunctionalInterface
public interface ValueObserver<T> extends Observer<T> {
}
