/*
 * View contract for PIN login feedback: logging in, retry with shake, verified state and clearing
 * the input label, plus assorted focus, visibility and navigation hooks.
 */
package app.ui.actions;

public interface ViewCallbacks {
    void showLoggingIn();

    void showPinRetryWithShake();

    void onKey();

    void showPinVerified();

    void onSave();

    void clearPinInputLabel();

    void onJump();

    void onQuit();

    void onFocus();

    void onShow();

    void onFocusLost();

    void onHide();
}
