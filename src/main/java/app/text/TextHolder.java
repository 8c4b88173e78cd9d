/*
 * Holds a replaceable static GuidSource that defaults to EmptyText, so the guid starts out empty.
 */
package app.text;

import guid.api.GuidSource;

import org.jetbrains.annotations.NotNull;

public final class TextHolder {
    @NotNull
    public static GuidSource text = new EmptyText();
}
