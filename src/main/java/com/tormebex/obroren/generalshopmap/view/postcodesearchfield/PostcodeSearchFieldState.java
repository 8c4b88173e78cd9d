/*
 * Immutable UI state that holds one flag for whether the entered postcode is valid, with
 * value-based equals, hashCode and toString.
 */
package com.tormebex.obroren.generalshopmap.view.postcodesearchfield;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PostcodeSearchFieldState {
    public final boolean isPostcodeValid;

    /**
     * Defaults to true, so a new state counts as valid unless it is built with false.
     */
    public PostcodeSearchFieldState() {
        this(true);
    }

    public PostcodeSearchFieldState(boolean z) {
        this.isPostcodeValid = z;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostcodeSearchFieldState)) {
            return false;
        }
        return this.isPostcodeValid == ((PostcodeSearchFieldState) obj).isPostcodeValid;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, which matches equals because equals compares only this
        // flag.
        boolean z = this.isPostcodeValid;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    @NotNull
    public final String toString() {
        return "PostcodeSearchFieldState(isPostcodeValid=" + this.isPostcodeValid + ")";
    }
}
