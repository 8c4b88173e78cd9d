/*
 * Returns the enum constant whose value matches the string, or null.
 */
package app.enums

import java.util.EnumSet
import navigation2.NamedSection

fun <E> findByValue(elementType: Class<E>, value: String): E? where E : Enum<E>, E : NamedSection {
    return EnumSet.allOf(elementType).find { it.value == value }
}
