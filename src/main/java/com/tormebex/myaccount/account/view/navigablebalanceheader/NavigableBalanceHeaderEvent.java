/*
 * Events raised by the navigable balance header. Each is a stateless singleton reached through
 * INSTANCE, so a handler branches on the type of the value it receives rather than on its fields.
 */
package com.tormebex.myaccount.account.view.navigablebalanceheader;

import org.jetbrains.annotations.NotNull;

public interface NavigableBalanceHeaderEvent {
    final class Default implements NavigableBalanceHeaderEvent {
        @NotNull
        public static final Default INSTANCE = new Default();
    }

    /** The profit and loss summary was tapped. */
    final class ProfitAndLoss implements NavigableBalanceHeaderEvent {
        @NotNull
        public static final ProfitAndLoss INSTANCE = new ProfitAndLoss();
    }
}
