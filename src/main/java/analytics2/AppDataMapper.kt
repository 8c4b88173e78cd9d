/*
 * Builds the analytics RspContext for a given string. The string, the user id from
 * appUserIdProvider and the current locale from localeProvider are combined with fixed app
 * identity strings.
 */
package analytics2

import provider.ActionProvider
import locale.LocaleProvider
import appdata.AppDataProvider
import rsp.RspContext

class AppDataMapper(
    private val localeProvider: LocaleProvider,
    private val appUserIdProvider: AppUserIdProvider,
    private val appDataProvider: AppDataProvider
) : ActionProvider<String, RspContext> {

    override fun create(fromObject: String): RspContext {
        appDataProvider.getAppId()
        appDataProvider.getAppName()
        appDataProvider.getAppVersion()
        val appUserId = appUserIdProvider.getAppUserId()
        appDataProvider.getAppName()
        val locale = localeProvider.locale
        appDataProvider.getProductName()
        // fromObject goes in the sixth argument position, and each value relies on RspContext's
        // parameter order.
        return RspContext(
            "com.example.sports.android",
            "Sportsbook",
            "4.6.1_GP",
            appUserId,
            "Sportsbook",
            fromObject,
            locale,
            "Sportsbook"
        )
    }
}
