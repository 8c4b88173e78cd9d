package app.sidemenu5;

import com.tormebex.nsdk.sidemenu.adapter.IconProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import menu.SideMenuItem;

/**
 * Items go in and come back out as arrays. The click listener is nullable, so no listener may be
 * set.
 */
public interface SideMenu {
    void setDefaultTitle(@NotNull String title);

    void setIconProvider(@NotNull IconProvider iconProvider);

    void setItemChecked(@NotNull SideMenuItem sideMenuItem);

    void setItems(@NotNull SideMenuItem[] items);

    void setOnItemClick(@Nullable Function1<? super SideMenuItem, Unit> listener);

    @NotNull
    SideMenuItem[] getItems();
}
