/*
 * Localized UI strings, each defaulting to empty so a partial set can be built.
 */
package app.settings2

data class Translations(
    val retry: String = "",
    val unableToDetermineLocation: String = "",
    val permissionDenied: String = "",
    val goToSettings: String = "",
    val goToWebsite: String = "",
    val moreInfoUrl: String = "",
    val whereAreYou: String = "",
    val descriptionCheck: String = "",
    val descriptionBannedCountry: String = "",
    val grantAccess: String = "",
    val pleaseWait: String = "",
    val enableLocation: String = "",
) {
    companion object {
        /**
         * Shared all-default instance, exposed to Java as a static field.
         */
        @JvmField val EMPTY = Translations()
    }
}
