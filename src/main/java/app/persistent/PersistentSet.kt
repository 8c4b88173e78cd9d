/*
 * Read-only Set subtype that declares no members of its own.
 */
package app.persistent

public interface PersistentSet<out E> : Set<E>
