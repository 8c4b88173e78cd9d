package app.directory;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

import app.prefs.sync.PrefSyncState;

/**
 * Exposes the directory state as a StateFlow and takes a new state through the setter.
 */
public interface DirectoryState {
    @NotNull
    StateFlow<PrefSyncState> getState();

    void setState(@NotNull PrefSyncState prefSetupState);
}
