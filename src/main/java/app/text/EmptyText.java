package app.text;

import guid.GuidProvider;

import org.jetbrains.annotations.NotNull;

public final class EmptyText implements GuidProvider {
    /**
     * Always returns the same constant string, never null.
     */
    @Override
    @NotNull
    public final String getText() {
        return "";
    }
}
