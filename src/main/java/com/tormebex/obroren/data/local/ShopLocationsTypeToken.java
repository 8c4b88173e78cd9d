package com.tormebex.obroren.data.local;

import app.geo2.OpeningHour;

import java.util.List;

import reflection.TypeHolder;

/**
 * Subclassing keeps List<? extends OpeningHour> in the class signature, readable at runtime
 * despite erasure.
 */
public final class ShopLocationsTypeToken extends TypeHolder<List<? extends OpeningHour>> {
}
