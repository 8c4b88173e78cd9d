/*
 * Declares one show call that takes a non-null Android Context and returns nothing.
 */
package com.tormebex.racing.elvonix;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ElvoNixNotifier {
    void show(@NotNull Context context);
}
