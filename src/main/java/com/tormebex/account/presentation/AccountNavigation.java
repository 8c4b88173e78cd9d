/*
 * Destinations an account component can open, each reached through a call that takes no arguments.
 */
package com.tormebex.account.presentation;

public interface AccountNavigation {
    void openDeposit();

    void openHelp();

    void openLogin();

    void openRegister();

    void openWithdraw();
}
