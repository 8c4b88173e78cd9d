package com.tormebex.obroren.data.local;

import java.util.List;

import reflection.TypeHolder;

/**
 * Subclassing keeps List<? extends String> readable at runtime, which List.class cannot express.
 */
public final class StringListTypeToken extends TypeHolder<List<? extends String>> {
}
