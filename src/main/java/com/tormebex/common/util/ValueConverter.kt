package com.tormebex.common.util

/**
 * Turns one value into another (a web story link into the app's story link).
 */
interface ValueConverter<in F, out T> {
    fun convert(value: F): T
}
