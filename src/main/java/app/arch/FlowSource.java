/*
 * Contract for anything that supplies a coroutine Flow emitting lists of navigable content states.
 */
package app.arch;

import org.jetbrains.annotations.NotNull;

public interface FlowSource {
    @NotNull
    kotlinx.coroutines.flow.Flow<java.util.List<app.myaccount.NavigableContentState>> getFlow();
}
