package com.tormebex.obroren.data.remote;

import app.geo2.LoadResult;

import com.tormebex.obroren.domain.model.ShopLocation;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resumes with the location list wrapped in LoadResult rather than with a bare list.
 */
public interface ShopLocationRemoteSource {
    @Nullable
    Object fetchLocations(@NotNull Continuation<? super LoadResult<? extends List<ShopLocation>>> continuation);
}
