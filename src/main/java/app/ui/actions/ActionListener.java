package app.ui.actions;

import actionmodel.ActionItem;

import org.jetbrains.annotations.NotNull;

public interface ActionListener {
    /**
     * The action passed in is never null, per its annotation.
     */
    void onAction(@NotNull ActionItem action);
}
