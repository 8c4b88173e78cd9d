package referenced

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property delegate that reads and writes through [get] and [set]. */
class ExternalEvent<T>(private val get: () -> T, private val set: (T) -> Unit) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}
