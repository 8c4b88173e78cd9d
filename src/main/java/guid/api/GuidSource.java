package guid.api;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the app's install GUID, the same on every call.
 */
public interface GuidSource {
    @NotNull
    String getGuid();
}
