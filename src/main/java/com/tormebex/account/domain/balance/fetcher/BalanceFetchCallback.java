/*
 * Listener with a single no-argument notification, so implementers get no result data through the
 * call itself.
 */
package com.tormebex.account.domain.balance.fetcher;

public interface BalanceFetchCallback {
    void onBalanceFetched();
}
