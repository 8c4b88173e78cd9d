package app.text;

import guid.GuidProvider;

import org.jetbrains.annotations.NotNull;

public final class TextHolder {
    @NotNull
    public static GuidProvider text = new EmptyText();
}
