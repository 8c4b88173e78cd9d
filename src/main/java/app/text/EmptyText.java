/*
 * A GuidSource whose getGuid always returns an empty string rather than null.
 */
package app.text;

import guid.api.GuidSource;

import org.jetbrains.annotations.NotNull;

public final class EmptyText implements GuidSource {
    @Override
    @NotNull
    public final String getGuid() {
        return "";
    }
}
