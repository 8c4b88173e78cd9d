/*
 * Refreshes tab-bar data through a suspending update call and exposes a boolean state flow that
 * observers can read at any time.
 */
package com.tormebex.tabbar.data.updater;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TabBarUpdater {
    @Nullable
    Object update(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    StateFlow<Boolean> observeState();
}
