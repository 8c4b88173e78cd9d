package locale

import app.di.FlowHolder
import com.tormebex.config.model.LocalizedString
import localeresolver.LocaleStringResolver
import stringreplace.StringReplacer

/**
 * Localizes the URLs that config models hand out, with the locale FlowHolder provides.
 */
object UrlResolver {

    private val localizer: StringLocalizer = LocaleStringResolver(FlowHolder.flow, StringReplacer())

    /** A plain URL with the locale put in place of its locale placeholder. */
    @JvmStatic
    fun resolveString(url: String?): String? = localizer.localize(url)

    /** The text for the current locale, or the localized default. */
    @JvmStatic
    fun resolveLocalized(text: LocalizedString?): String? = text?.localize(FlowHolder.flow.locale)
}
