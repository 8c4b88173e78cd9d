/*
 * Gson type token capturing List<? extends OpeningHour> for generic deserialization.
 */
package com.tormebex.obroren.data.local;

import app.geo2.OpeningHour;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ShopLocationsTypeToken extends TypeToken<List<? extends OpeningHour>> {
}
