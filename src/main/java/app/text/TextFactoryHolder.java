/*
 * Holds a replaceable static TextFactory, starting as a DefaultTextFactory shared by all readers.
 */
package app.text;

import org.jetbrains.annotations.NotNull;

import textfactory.DefaultTextFactory;
import textfactory.TextFactory;

public final class TextFactoryHolder {
    @NotNull
    public static TextFactory factory = new DefaultTextFactory();
}
