package app.settings;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import radio.RadioButtonState;
import settings.preference.DataDeletionAction;
import settings.preference.LoginSetupState;
import settings.preference.PreferenceChangeConfirmation;

/**
 * The login preferences screen's source: the chosen preference, the ones offered, how a
 * preference's setup stands, and the action a requested change leads to.
 */
public interface SessionSource {
    @NotNull
    Flow<RadioButtonState> currentPreference();

    @NotNull
    Flow<List<RadioButtonState>> preferences();

    @NotNull
    Flow<LoginSetupState> getLoginSetupState();

    @NotNull
    DataDeletionAction createSession(@NotNull String sessionId, @NotNull PreferenceChangeConfirmation preferenceChangeConfirmation);
}
