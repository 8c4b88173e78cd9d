/*
 * Contract for a boolean flag that can be set, cleared and queried.
 */
package lifecycle;

public interface SettableFlag {
    void clear();

    boolean isSet();

    void set();
}
