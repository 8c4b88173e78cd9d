/*
 * Holds four values of independent types, like Triple plus one.
 */
package core.util

data class FourTuple<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
