package app.directory;

import kotlinx.coroutines.flow.StateFlowImpl;

import org.jetbrains.annotations.NotNull;

import app.prefs.sync.PrefSyncState;

/**
 * Exposes the directory state as a StateFlow and takes one listener through the setter.
 */
public interface DirectoryState {
    @NotNull
    StateFlowImpl getState();

    void setListener(@NotNull PrefSyncState listener);
}
