package com.tormebex.obroren.data.local;

import com.tormebex.obroren.domain.model.ShopLocation;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * getLocations returns a raw, non-null ArrayList, while saveLocations takes a typed
 * List<ShopLocation>.
 */
public interface ShopLocationDao {
    @NotNull
    ArrayList getLocations();

    boolean hasLocations();

    void saveLocations(@NotNull List<ShopLocation> list);
}
