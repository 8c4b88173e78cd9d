/*
 * Lists, in section order, the T values that findByValue matches to the section ids of a view
 * config, skipping unmatched ids.
 */
package myaccount.mapping

import app.enums.findByValue
import com.tormebex.common.util.Converter
import navigation2.NamedSection
import viewconfig.ViewConfig

class EnumListConverter<T: Enum<T>> @PublishedApi internal constructor(
    private val enumType: Class<T>
): Converter<ViewConfig, List<T>> where T: NamedSection {

    override fun convert(value: ViewConfig) = value.sections.mapNotNull { section ->
        findByValue(enumType, section.sectionId)
    }
}

/**
 * The reified factory supplies T's Class, so callers need not pass it.
 */
inline fun <reified T: Enum<T>> EnumListConverter() where T: NamedSection =
    EnumListConverter(T::class.java)
