package com.tormebex.crypto.factories;

/**
 * A converter interface for mapping objects from one representation into another.
 *
 * @param <F> The type of the object to be converted.
 * @param <T> The type of object that is the represented result of the conversion.
 */
public interface Converter<F, T> {

    /**
     * Creates and returns a representation of the {@code from} object in type {@code T}.
     *
     * @param from The object to be converted.
     * @return The converted object of type {@code T}.
     */
    T convert(F from);
}
