package app.settings;

import kotlinx.coroutines.flow.r_2;

import org.jetbrains.annotations.NotNull;

import settings.preference.DataDeletionAction;
import settings.preference.PreferenceChangeConfirmation;

/**
 * An observer that exposes an update stream and creates sessions by id.
 */
public interface SessionSource extends observer.Observer {
    @NotNull
    r_2 getUpdates();

    @NotNull
    DataDeletionAction createSession(@NotNull String sessionId, @NotNull PreferenceChangeConfirmation preferenceChangeConfirmation);
}
