/*
 * Callback with separate hooks for the cancel and confirm outcomes of an action.
 */
package app.session2;

public interface ActionCallback {
    void onCancel();
    void onConfirm();
}
