/*
 * Declares fine-grained edits to a side menu whose items are addressed by SideMenuItem arrays,
 * often together with one target SideMenuItem: inserting after an item, adding with a title or an
 * ExpandableItem, checking, replacing, enabling, showing or expanding items, and setting titles,
 * icon types and group data. It also wires a BadgeMenuItemView and an IconProvider. All methods
 * return void, so effects are visible only through the implementation.
 */
package app.sidemenu5;

import com.tormebex.nsdk.sidemenu.adapter.IconProvider;
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import drawer.badge.BadgeMenuItemView;
import menuitems.ExpandableItem;
import menu.SideMenuItem;

public interface SideMenuUpdater {
    void addItemAfter(@NotNull SideMenuItem sideMenuItem, @NotNull SideMenuItem[] items);

    /**
     * The trailing Boolean is boxed and nullable, so null is allowed alongside true and false; the
     * same holds for the Boolean parameters further down.
     */
    void addItemWithIcon(@NotNull SideMenuItem[] items, @NotNull ExpandableItem expandableItem, @Nullable String title, @Nullable Boolean flag);

    void addItemWithTitle(@NotNull SideMenuItem[] items, @NotNull SideMenuItem sideMenuItem, @Nullable String title);

    void bindView(@NotNull BadgeMenuItemView badgeMenuItemView, @NotNull IconProvider iconProvider);

    void checkItem(@NotNull SideMenuItem[] items, @NotNull SideMenuItem sideMenuItem, boolean checked);

    void replaceItems(@NotNull SideMenuItem[] items, @NotNull SideMenuItem sideMenuItem, @NotNull SideMenuItem[] newItems);

    void setAdapter(@NotNull IconProvider iconProvider);

    void setExpanded(@NotNull SideMenuItem[] items, boolean expanded, @Nullable Boolean flag);

    void setGroupTitle(@Nullable String title, @NotNull SideMenuItem[] items);

    void setIconType(@NotNull SideMenuItem[] items, @NotNull SideMenuItem sideMenuItem, @Nullable String title, @NotNull IconicSideMenuItem.IconType iconType);

    void setItemsEnabled(@NotNull SideMenuItem[] items, @Nullable Boolean enabled);

    void setItemsVisible(@NotNull SideMenuItem[] items, boolean visible, @Nullable Boolean flag);

    void setTitleVisible(@NotNull String title, boolean visible);

    void updateGroup(@NotNull SideMenuItem[] items, @Nullable String title, @Nullable Boolean flag);

    void updateItemInfo(@NotNull SideMenuItem[] items, @NotNull SideMenuItem sideMenuItem, @Nullable String text, @Nullable Boolean flag);

    void updateItems(@NotNull SideMenuItem[] items, @Nullable Boolean flag);

    void updateTitle(@Nullable String title);
}
