/*
 * Generic one-way mapping from type F to type T through a single convert call.
 */
package com.tormebex.common.util;

public interface Converter<F, T> {
    T convert(F f);
}
