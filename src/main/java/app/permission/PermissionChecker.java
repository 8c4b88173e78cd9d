/*
 * Contract that decides, given an Android Context, whether a permission check passes.
 */
package app.permission;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface PermissionChecker {
    boolean check(@NotNull Context context);
}
