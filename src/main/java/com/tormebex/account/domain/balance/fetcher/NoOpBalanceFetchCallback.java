/*
 * Stateless Clearable whose clear does nothing; share the static instance rather than creating new
 * objects.
 */
package com.tormebex.account.domain.balance.fetcher;

import org.jetbrains.annotations.NotNull;

public final class NoOpBalanceFetchCallback implements Clearable {

    @NotNull
    public static final NoOpBalanceFetchCallback instance = new NoOpBalanceFetchCallback();

    @Override
    public final void clear() {
    }
}
