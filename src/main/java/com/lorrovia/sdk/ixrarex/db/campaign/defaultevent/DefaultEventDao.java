/*
 * Persistence contract for default events and string key-value settings. Query methods and
 * deleteEvents return one type from kotlinx.coroutines.flow, while the write methods return r_2
 * and countEvents returns c_2 of Integer. Every object parameter and every result is marked
 * non-null, so implementations must never hand back null.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent;

import events.SystemEventData;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.c_2;
import kotlinx.coroutines.flow.r_2;

import org.jetbrains.annotations.NotNull;

public interface DefaultEventDao {
    @NotNull
    c_2<Integer> countEvents(@NotNull SystemEventData systemEventData);

    @NotNull
    FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 deleteEvents(@NotNull List events);

    @NotNull
    FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 getAll();

    @NotNull
    FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 getEventByName(@NotNull String eventName);

    @NotNull
    FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 getFirstEvent();

    @NotNull
    FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 getPendingEvents();

    @NotNull
    FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 getSettings();

    @NotNull
    r_2 insertEvents(@NotNull ArrayList events);

    @NotNull
    r_2 saveSetting(@NotNull String key, @NotNull String value);

    /**
     * eventValue is typed Object, so implementations receive values of any type alongside the
     * increment flag.
     */
    @NotNull
    r_2 updateEvent(@NotNull String eventName, @NotNull Object eventValue, boolean increment);

    @NotNull
    r_2 clearEvents();
}
