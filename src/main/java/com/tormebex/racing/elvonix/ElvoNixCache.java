/*
 * snapshot returns a non-null ArrayList with no declared element type.
 */
package com.tormebex.racing.elvonix;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface ElvoNixCache {
    @NotNull
    ArrayList snapshot();
}
