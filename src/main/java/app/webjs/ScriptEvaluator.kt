/*
 * Suspends while evaluating a script; the result is untyped and may be null.
 */
package app.webjs

interface ScriptEvaluator {
    suspend fun evaluate(): Any?
}
