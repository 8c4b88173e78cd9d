/*
 * Declares the operations a side menu exposes: adding, removing and selecting items passed as
 * SideMenuItem arrays, attaching or detaching an IconProvider adapter, binding or showing a
 * BadgeMenuItemView, and switching open, visible, locked, enabled and expanded states, with
 * animations in and out. Every method returns void, so callers see effects only through the
 * implementation.
 */
package app.sidemenu5;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.tormebex.nsdk.sidemenu.adapter.IconProvider;

import drawer.badge.BadgeMenuItemView;
import menu.SideMenuItem;

public interface SideMenuActions {
    void addItems(@NotNull SideMenuItem[] items);

    void attachAdapter(@NotNull IconProvider iconProvider);

    void bindAccount(@NotNull BadgeMenuItemView badgeMenuItemView);

    void clearSelection();

    void close();

    void collapseAll();

    void detachAdapter(@NotNull IconProvider iconProvider);

    void dismiss();

    void disable();

    void enable();

    void expandAll();

    void hide();

    void lock();

    void navigateTo(@NotNull String destination);

    void notifyChanged();

    void open();

    void removeItems(@NotNull SideMenuItem[] items);

    void reset();

    void scrollToTop();

    /**
     * The title may be null, so a selection can be made without naming a group.
     */
    void selectItems(@Nullable String title, @NotNull SideMenuItem[] items);

    void setTitle(@Nullable String title);

    void show();

    void showAccount(@NotNull BadgeMenuItemView badgeMenuItemView);

    void unlock();

    void animateIn();

    void animateOut();
}
