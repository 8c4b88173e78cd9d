/*
 * Predicate over side menu items: implementers decide whether a non-null item matches.
 */
package app.filter2;

import org.jetbrains.annotations.NotNull;

import menu.SideMenuItem;

public interface ItemMatcher {
  boolean matches(@NotNull SideMenuItem item);
}
