package app.ui.actions;

/**
 * Each callback takes no arguments, so implementations keep any state they need themselves.
 */
public interface ViewCallbacks {
    void onDestroy();

    void onHeader();

    void onKey();

    void onStop();

    void onSave();

    void onStart();

    void onJump();

    void onQuit();

    void onFocus();

    void onShow();

    void onFocusLost();

    void onHide();
}
