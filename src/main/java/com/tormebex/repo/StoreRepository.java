package com.tormebex.repo;

import app.result.Try;

import org.jetbrains.annotations.NotNull;

/**
 * retrieve wraps the stored value in a non-null Try rather than returning T directly.
 */
public interface StoreRepository<T> extends Repository<T> {
    @NotNull
    Try<T> retrieve();
}
