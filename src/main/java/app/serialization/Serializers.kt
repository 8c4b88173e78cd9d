/*
 * Makes a serializer nullable without wrapping one whose descriptor is already nullable.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

@Suppress("UNCHECKED_CAST")
inline fun <T : Any> KSerializer<T>.nullable(): KSerializer<T?> =
    if (!descriptor.isNullable) nullable else this as KSerializer<T?>
