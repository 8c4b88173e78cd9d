/*
 * Supplies one string on demand; the result may be null.
 */
package com.tormebex.peltedor.domain.provider;

import org.jetbrains.annotations.Nullable;

public interface StringProvider {
    @Nullable
    String provide();
}
