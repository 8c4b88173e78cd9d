/*
 * Declares a suspending launchIfNeeded that takes a request source, a flag and two callbacks.
 * DefaultImpls fills in default arguments chosen by a bitmask and then delegates to that method.
 */
package com.tormebex.sitestatus.journey;

import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SiteStatusJourney {

    final class DefaultImpls {

        /**
         * Bit 2 of i resets the flag to false, and bits 4 and 8 replace the callbacks with no-ops.
         * For i = 12 the flag is kept but both callbacks become no-ops.
         */
        public static Object launchIfNeeded(SiteStatusJourney siteStatusJourney, SiteStatusRequestSource requestSource, boolean z, Function0 onAccepted, Function0 onDismissed, Continuation continuation, int i) {
            if ((i & 2) != 0) {
                z = false;
            }
            if ((i & 4) != 0) {
                onAccepted = () -> Unit.INSTANCE;
            }
            if ((i & 8) != 0) {
                onDismissed = () -> Unit.INSTANCE;
            }
            return siteStatusJourney.launchIfNeeded(requestSource, z, onAccepted, onDismissed, continuation);
        }
    }

    @Nullable
    Object launchIfNeeded(@NotNull SiteStatusRequestSource siteStatusRequestSource, boolean z, @NotNull Function0<Unit> function0, @NotNull Function0<Unit> function02, @NotNull Continuation<? super Unit> continuation);
}
