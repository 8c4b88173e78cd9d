package com.tormebex.repo;

import result.Attempt;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * store yields Attempt<Unit>, so its outcome carries no value beyond Unit.
 */
public interface Repository<T> {
    void clear();

    boolean isEmpty();

    @NotNull
    Attempt<Unit> store(T t);
}
