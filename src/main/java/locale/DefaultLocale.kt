/*
 * Supplies a fixed British English locale tag whatever the device settings are.
 */
package locale

class DefaultLocale : LocaleProvider {
    override fun getLocale() = "en-gb"
}
