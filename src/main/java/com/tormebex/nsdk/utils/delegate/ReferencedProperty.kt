/*
 * Wraps a mutable property reference as an ExternalEvent that reads and writes through it.
 */
package com.tormebex.nsdk.utils.delegate

import referenced.ExternalEvent
import kotlin.reflect.KMutableProperty0

fun <T> KMutableProperty0<T>.toReferenced() =
    ExternalEvent(get = { this.get() }, set = { this.set(it) })
