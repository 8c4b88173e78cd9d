/*
 * Suspending lookup that takes two doubles and resumes its continuation with a list of
 * ShopLocationState values; the returned Object is marked non-null.
 */
package com.tormebex.obroren.generalshopmap.usecase;

import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShopCardsUseCase {
    @NotNull
    Object getShopCards(double d, double d2, @NotNull Continuation<? super List<ShopLocationState>> continuation);
}
