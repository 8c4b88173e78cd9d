/*
 * Navigation contract covering history clearing, reload, back and forward moves, and several event
 * hooks.
 */
package app.ui.actions;

public interface PageNavigator {
    void clearHistory();

    void reload();

    void goBack();

    void goForward();

    void onOpen();

    void onWait();

    void onTop();
}
