/*
 * Exposes one shared, stateless instance of Event through INSTANCE.
 */
package app.arch;

import com.tormebex.core.arch.Event;

import org.jetbrains.annotations.NotNull;

public final class ArchDefault implements Event {
    @NotNull
    public static final ArchDefault INSTANCE = new ArchDefault();
}
