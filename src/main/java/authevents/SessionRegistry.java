/*
 * Holds one process-wide, mutable, unsynchronized list of SessionListener instances, shared
 * statically.
 */
package authevents;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SessionRegistry {
    @NotNull
    public static final List<SessionListener> entries = new ArrayList<>();
}
