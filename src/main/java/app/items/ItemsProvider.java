/*
 * Functional interface, so a lambda can supply the non-null SideMenuItem list.
 */
package app.items;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import menu.SideMenuItem;

@FunctionalInterface
public interface ItemsProvider {
    @NotNull
    List<SideMenuItem> getItems();
}
