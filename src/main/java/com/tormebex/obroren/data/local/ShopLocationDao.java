package com.tormebex.obroren.data.local;

import com.tormebex.obroren.domain.model.ShopLocation;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * getLocations returns a non-null ArrayList of the stored rows; saveLocations replaces them.
 */
public interface ShopLocationDao {
    @NotNull
    ArrayList<ShopLocation> getLocations();

    boolean hasLocations();

    void saveLocations(@NotNull List<ShopLocation> list);
}
