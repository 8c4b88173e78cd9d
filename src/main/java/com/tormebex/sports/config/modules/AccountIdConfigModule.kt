/*
 * Builds a FeedbackConfiguration from the feedback section of ConfigProvider, then publishes it
 * and the account id provider to global holders and starts feedback initialization. Both holders
 * are assigned inside also, before the initializer call.
 */
package com.tormebex.sports.config.modules

import account.AccountIdProvider
import accountid.AccountIdProviderHolder
import com.tormebex.feedback.initializer.FeedbackInitializer
import com.tormebex.sports.android.peltedor.LoginTokenProvider
import appconfig.ConfigProvider
import feedback.FeedbackConfigHolder
import app.feedback2.FeedbackConfiguration
import feedbackinitializer.FeedbackInitializerProvider

internal class AccountIdConfigModule(
    accountIdProvider: LoginTokenProvider
) : ModuleInstaller {

    /**
     * Keeps the injected LoginTokenProvider under its AccountIdProvider type, and the holder below
     * receives this reference.
     */
    private val accountIdProvider: AccountIdProvider = accountIdProvider

    override fun install(configProvider: ConfigProvider) {

        // Fields are copied one to one.
        with(configProvider.feedback) {
            FeedbackConfiguration(
                debugEnabled = debugEnabled,
                appId = appId,
                sideMenuFormId = sideMenuFormId,
                rateMyAppFormId = rateMyAppFormId,
                footerLogoClickableEnabled = footerLogoClickableEnabled,
                sendingTelemetryDataEnabled = sendingTelemetryDataEnabled
            )
        }.also {
            AccountIdProviderHolder.accountIdProvider = accountIdProvider
            FeedbackConfigHolder.configuration = it
            // Runs last, after both holders are set, with the instance supplied by
            // FeedbackInitializerProvider.
            FeedbackInitializer.InitializerHelper.initialize(FeedbackInitializerProvider.instance())
        }
    }
}
