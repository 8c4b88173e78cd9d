package connection;

import org.jetbrains.annotations.NotNull;

/**
 * Receives a non-null PostcodeSearchState value through onReady.
 */
public interface ConnectionListener {
    void onReady(@NotNull PostcodeSearchState value);
}
