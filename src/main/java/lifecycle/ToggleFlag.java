/*
 * Contract for a boolean switch that is turned on, turned off and queried.
 */
package lifecycle;

public interface ToggleFlag {
    void disable();

    void enable();

    boolean isEnabled();
}
