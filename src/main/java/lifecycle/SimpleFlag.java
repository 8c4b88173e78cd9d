/*
 * SettableFlag stored in one boolean field, which stays false until set is called.
 */
package lifecycle;

public final class SimpleFlag implements SettableFlag {
    public boolean value;

    @Override
    public final void clear() {
        value = false;
    }

    @Override
    public final boolean isSet() {
        return value;
    }

    @Override
    public final void set() {
        value = true;
    }
}
