/*
 * Tests a string and answers whether it is allowed.
 */
package com.tormebex.sports.android.peltedor;

import org.jetbrains.annotations.NotNull;

public interface StoryFilter {
    boolean isAllowed(@NotNull String str);
}
