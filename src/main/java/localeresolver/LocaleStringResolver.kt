/*
 * Localizes a string by passing it to the string replacer, which swaps the locale placeholder for
 * the provider's current locale.
 */
package localeresolver

import locale.StringLocalizer
import locale.LocaleProvider
import stringreplace.StringReplacer
import textreplace.Replacement

class LocaleStringResolver(
    val localeProvider: LocaleProvider,
    val stringReplacer: StringReplacer
) : StringLocalizer {

    /**
     * The escaped dollar keeps the literal text ${locale} instead of a Kotlin string template.
     */
    val localeTemplate = "\${locale}"

    override fun localize(string: String?): String? {
        return stringReplacer.replace(
            string,
            Replacement(localeTemplate, localeProvider.locale)
        )
    }
}
