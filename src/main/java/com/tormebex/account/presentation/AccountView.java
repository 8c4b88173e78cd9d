/*
 * Display contract for the account screen: loading, content, empty and error states, plus an
 * AccountMe banner, menu entries, messages, and a title that may be null.
 */
package com.tormebex.account.presentation;

import account.AccountMe;
import account.menu2.AccountMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountView {
    void dismiss();

    void refresh();

    void showBanner(@NotNull AccountMe accountMe);

    void showContent();

    void showEmpty();

    void showEntry(@NotNull AccountMenu accountMenu);

    void showError();

    void showLoading();

    void showMessage(@NotNull String str);

    void showTitle(@Nullable String str);
}
