/*
 * Contract for a source that returns its items as a non-null ArrayList.
 */
package app.config;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface ItemProvider<T> {
    @NotNull
    ArrayList<T> getItems();
}
