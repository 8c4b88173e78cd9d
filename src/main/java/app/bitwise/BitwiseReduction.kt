/*
 * ORs every integer in the list together; reduce throws on an empty list.
 */
package app.bitwise

fun List<Int>.bitwiseOr() = reduce { x, y -> x or y }
