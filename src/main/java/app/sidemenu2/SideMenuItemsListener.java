/*
 * Callback contract for changes applied in bulk to arrays of side menu items, covering added
 * content, visibility and enabled state, and text such as titles and badges.
 */
package app.sidemenu2;

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import menu.SideMenuItem;

public interface SideMenuItemsListener {

    void addLinkItems(@NotNull SideMenuItem[] items, @NotNull String link, @Nullable String arguments);

    void removeItems(@NotNull SideMenuItem[] items);

    void hideItems(@NotNull SideMenuItem[] items);

    /**
     * Only the color may be null; the icon string is required.
     */
    void addIconItems(@NotNull SideMenuItem[] items, @NotNull String icon, @Nullable String color);

    void addTypedIconItems(@NotNull SideMenuItem[] items, @NotNull String iconType, @Nullable String color, @NotNull IconicSideMenuItem.IconType type);

    void showItems(@NotNull SideMenuItem[] items);

    /**
     * Here and in setBadge the text comes before the items, unlike the add methods where items
     * come first.
     */
    void setTitle(@NotNull String title, @NotNull SideMenuItem[] items);

    void addDetailItems(@NotNull SideMenuItem[] items, @NotNull String title, @Nullable String description);

    void clearItems(@NotNull SideMenuItem[] items);

    void enableItems(@NotNull SideMenuItem[] items);

    void setBadge(@NotNull String text, @NotNull SideMenuItem[] items);

}
