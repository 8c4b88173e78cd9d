/*
 * Implements DispatcherProvider with fixed values: main reads s.a on each access, and default
 * returns n0_2.b.
 */
package app.util2

import kotlinx.coroutines.internal.s
import kotlinx.coroutines.m1_2
import kotlinx.coroutines.n0_2

class DefaultDispatcherProvider : DispatcherProvider {
    override val main: m1_2
        get() = s.a

    override fun default(): f40.a_2 = n0_2.b
}
