/*
 * Supplies a non-null list of RaceEvent values on request and receives each Response through
 * onResponse.
 */
package com.tormebex.racing.elvonix;

import com.tormebex.racing.api.model.RaceEvent;
import com.tormebex.racing.api.model.Response;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ElvoNixListener {
    @NotNull
    List<RaceEvent> getRaceEvents();

    void onResponse(@NotNull Response response);
}
