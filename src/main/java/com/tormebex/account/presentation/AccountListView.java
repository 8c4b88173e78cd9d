/*
 * List contract over PrefSpecs entries, supporting append, positional insert, clearing, and bulk
 * replacement from either a raw ArrayList or a typed List.
 */
package com.tormebex.account.presentation;

import java.util.ArrayList;
import java.util.List;

import auth.login.PrefSpecs;

import org.jetbrains.annotations.NotNull;

public interface AccountListView {
    void addEntry(@NotNull PrefSpecs prefSpecs);

    void clearEntries();

    void insertEntry(int index, @NotNull PrefSpecs prefSpecs);

    void setEntries(@NotNull ArrayList arrayList);

    void showEntries(@NotNull List<PrefSpecs> list);
}
