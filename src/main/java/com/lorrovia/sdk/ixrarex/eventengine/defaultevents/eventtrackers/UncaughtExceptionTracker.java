/*
 * Makes a ForwardingExceptionHandler, given this tracker, the JVM-wide default uncaught-exception
 * handler, so that handler can reach previousHandler and eventCallback.
 */
package com.lorrovia.sdk.ixrarex.eventengine.defaultevents.eventtrackers;

import com.lorrovia.sdk.ixrarex.Logger;

import events.SystemEventData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class UncaughtExceptionTracker {
    @Nullable
    public Function1<? super SystemEventData, Unit> eventCallback;
    /**
     * Field initializers run before the constructor body, so this captures the default handler
     * installed before this tracker replaced it; a second tracker would capture the first one's
     * handler.
     */
    public final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    public UncaughtExceptionTracker() {
        ForwardingExceptionHandler handler = new ForwardingExceptionHandler(this);
        try {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        } catch (SecurityException unused) {
            // When the platform refuses the change, the old handler stays in place and only an
            // error is logged; construction still succeeds.
            Logger.a.logError("Exception handler failed to start.");
        }
    }
}
