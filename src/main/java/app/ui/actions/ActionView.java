/*
 * View contract for showing one optional ExposedAction, hiding all actions and reacting to close.
 */
package app.ui.actions;

import com.tormebex.util.model.ExposedAction;

import org.jetbrains.annotations.Nullable;

public interface ActionView {
    void showAction(@Nullable ExposedAction action);

    void hideActions();

    void onClose();
}
