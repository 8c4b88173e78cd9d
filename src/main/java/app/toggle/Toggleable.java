/*
 * Exposes an enabled flag and a toggle action.
 */
package app.toggle;

public interface Toggleable {
    boolean isEnabled();
    void toggle();
}
