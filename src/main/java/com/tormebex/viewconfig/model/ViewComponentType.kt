/*
 * Pairs each view component kind with its raw string name.
 */
package com.tormebex.viewconfig.model

enum class ViewComponentType(val rawName: String) {
    BUTTON("button"),
    BLOCK("block"),
    LINK("link"),
    HEADER("header")
}
