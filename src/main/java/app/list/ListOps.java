/*
 * Builds a new list with the given side menu item first, followed by every element of the input
 * list, which is left unchanged.
 */
package app.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import menu.SideMenuItem;

public final class ListOps {
    public static @NotNull
    List prepend(@NotNull ArrayList list, SideMenuItem item) {
        return CollectionsKt.plus((Collection) CollectionsKt.listOf(item), list);
    }
}
