/*
 * Read-only contract for a menu entry. The title and link may be null. The items list is never
 * null and may be empty.
 */
package app.state;

import java.util.ArrayList;

import core.util.BrowserAppInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MenuItemData {
  @Nullable
  String getTitle();

  @NotNull
  ArrayList<BrowserAppInfo> getItems();

  @Nullable
  BrowserAppInfo getLink();
}
