/*
 * Adds no members of its own and inherits retrieve, store, clear and isEmpty from StoreRepository.
 */
package com.tormebex.repo;

public interface ObservableRepository<T> extends StoreRepository<T> {
}
