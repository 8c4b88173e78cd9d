package callbacks;

/** Receives one value. */
public interface ValueListener<T> {
    void accept(T value);
}
