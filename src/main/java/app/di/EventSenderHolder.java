/*
 * Holds a process-wide EventSender that starts as a DefaultEventSender; the field is not final, so
 * callers may replace it.
 */
package app.di;

import locale.DefaultEventSender;
import locale.EventSender;

import org.jetbrains.annotations.NotNull;

public final class EventSenderHolder {
    @NotNull
    public static EventSender sender = new DefaultEventSender();
}
