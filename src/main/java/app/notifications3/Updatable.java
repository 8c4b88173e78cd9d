/*
 * Declares one no-argument, no-result update callback for implementers.
 */
package app.notifications3;

public interface Updatable {
    void update();
}
