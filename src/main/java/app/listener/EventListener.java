/*
 * Callback that receives the side menu item an event concerns.
 */
package app.listener;

import org.jetbrains.annotations.NotNull;

import menu.SideMenuItem;

public interface EventListener {
    void onEvent(@NotNull SideMenuItem item);
}
