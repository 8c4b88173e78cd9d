/*
 * Handlers for account actions; only onLink takes an argument, and that argument may be null.
 */
package com.tormebex.account.presentation;

import org.jetbrains.annotations.Nullable;

public interface AccountActions {
    void onBack();

    void onDeposit();

    void onHelp();

    void onLink(@Nullable String str);

    void onLogin();

    void onRefresh();

    void onRegister();

    void onWithdraw();
}
