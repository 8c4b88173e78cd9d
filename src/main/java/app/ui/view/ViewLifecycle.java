/*
 * Lifecycle hooks a view exposes for creation, detaching and pausing.
 */
package app.ui.view;

public interface ViewLifecycle {
    void onCreate();

    void onDetach();

    void onPause();
}
