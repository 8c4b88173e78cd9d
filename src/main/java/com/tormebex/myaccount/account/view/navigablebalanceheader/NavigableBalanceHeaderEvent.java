package com.tormebex.myaccount.account.view.navigablebalanceheader;

import org.jetbrains.annotations.NotNull;

public interface NavigableBalanceHeaderEvent {
    /**
     * Has no fields, so any instance is equivalent; use the shared INSTANCE.
     */
    final class Default implements NavigableBalanceHeaderEvent {
        @NotNull
        public static final Default INSTANCE = new Default();
    }
}
