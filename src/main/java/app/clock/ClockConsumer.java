/*
 * Single-method interface through which a non-null Clock is handed to an implementer.
 */
package app.clock;

import org.jetbrains.annotations.NotNull;

public interface ClockConsumer {

    void setClock(@NotNull Clock clock);

}
