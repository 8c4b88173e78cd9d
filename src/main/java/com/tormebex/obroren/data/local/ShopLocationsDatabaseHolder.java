/*
 * Keeps one shared ShopLocationsDatabase reference in a static field that starts as null.
 */
package com.tormebex.obroren.data.local;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShopLocationsDatabaseHolder {

    @NotNull
    public static final ShopLocationsDatabaseHolder instance = new ShopLocationsDatabaseHolder();

    /**
     * volatile, so a database assigned on one thread is seen by readers on other threads.
     */
    @Nullable
    public static volatile ShopLocationsDatabase database = null;
}
