/*
 * Holds a replaceable, process-wide DiagnosticLogger that starts as a DefaultTracker.
 */
package app.tracking;

import analytics3.DefaultTracker;
import analytics3.DiagnosticLogger;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class TrackerHolder {

    @NotNull
    public static DiagnosticLogger tracker = new DefaultTracker();
}
