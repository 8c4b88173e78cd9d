/*
 * Holds one shared CommonState created once when the class loads.
 */
package app.common.state;

import org.jetbrains.annotations.NotNull;

public final class DefaultInstanceHolder {

    @NotNull
    public static final CommonState defaultInstance = new CommonState();

}
