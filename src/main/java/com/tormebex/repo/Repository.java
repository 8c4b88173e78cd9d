package com.tormebex.repo;

import app.result.Try;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * store yields Try<Unit>, so its outcome carries no value beyond Unit.
 */
public interface Repository<T> {
    void clear();

    boolean isEmpty();

    @NotNull
    Try<Unit> store(T t);
}
