/*
 * Extends Repository with get, which returns T directly rather than wrapped in Try.
 */
package com.tormebex.repo;

public interface ValueRepository<T> extends Repository<T> {
    T get();
}
