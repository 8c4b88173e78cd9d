/*
 * View contract for showing geolocation and notification setup, finishing, clearing, and
 * performing a given ExposedAction.
 */
package app.ui.view;

import com.tormebex.util.model.ExposedAction;

import org.jetbrains.annotations.NotNull;

public interface ViewActions {
    void showGeolocation();

    void onFinish();

    void showNotificationsSetup();

    void onClear();

    void perform(@NotNull ExposedAction action);

}
