/*
 * Callback that is handed a PinLoginState as the action to react to.
 */
package app.ui.actions;

import pinlogin.PinLoginState;

import org.jetbrains.annotations.NotNull;

public interface ActionListener {
    void onAction(@NotNull PinLoginState action);
}
