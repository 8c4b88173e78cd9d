package com.tormebex.repo;

import result.Attempt;

import org.jetbrains.annotations.NotNull;

/**
 * getStore wraps the stored value in a non-null Attempt rather than returning T directly.
 */
public interface StoreRepository<T> extends Repository<T> {
    @NotNull
    Attempt<T> getStore();
}
