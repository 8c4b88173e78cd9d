package app.core.yesno

import app.config3.LegalUrls
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import config.provider.ConfigRepositoryProvider

/** The game's legal links and badges: the config's Yes/No legal URLs (yesNoApp), opened in the app's web view. */
class AppGraph private constructor(val legalActions: LegalActions) {

    class LegalActions(urls: LegalUrls) {
        val ageInfo = open(urls.ageInfoUrl)
        val gambleAware = open(urls.gambleAwareUrl)
        val gambleTherapy = open(urls.gamblingTherapyUrl)
        val gbga = open(urls.gbgaUrl)
        val gamersAnonymous = open(urls.gamersAnonymousUrl)
        val responsibleGaming = open(urls.responsibleGamblingTrustUrl)
        val responsibleGambling = open(urls.responsibleGamblingUrl)
        val gamblingCommission = open(urls.gamblingCommissionUrl)
        val gamblingCommissioner = open(urls.gamblingCommissionerUrl)
        val ibas = open(urls.ibasUrl)
        val help = open(urls.helpUrl)
        val termsAndConditions = open(urls.termsAndConditionsUrl)
        val privacy = open(urls.privacyUrl)

        private fun open(url: String?) = ExposedAction(ExposedAction.ExposedActionSpec().apply {
            type = ActionType.WEB_VIEW_NAVIGATION
            target = url.orEmpty()
        })
    }

    companion object {
        /** Read from the config in force when a legal view is made. */
        @JvmStatic
        fun get() = AppGraph(LegalActions(ConfigRepositoryProvider.createConfigRepository().get().getYesNoApp() ?: LegalUrls()))
    }
}
