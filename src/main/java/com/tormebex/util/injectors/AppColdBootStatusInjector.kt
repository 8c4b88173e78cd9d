/*
 * Exposes one EnabledFlag, created on first access and then reused.
 */
package com.tormebex.util.injectors

import lifecycle.EnabledFlag

object AppColdBootStatusInjector {
    val booleanAppColdBootStatus: Lazy<EnabledFlag> = lazy { EnabledFlag() }
}
