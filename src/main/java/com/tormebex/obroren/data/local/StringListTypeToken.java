/*
 * Gson type token capturing List<? extends String> so string lists can be deserialized.
 */
package com.tormebex.obroren.data.local;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
