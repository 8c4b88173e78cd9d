package com.tormebex.yesno

import config.provider.ConfigRepositoryProvider

/**
 * The Yes/No game's servers: the coupons and the betting base URLs, from the app config's
 * "yesNoApp" section (its baseUrl), read on first use.
 */
class ApiConfig(val apiConfig: Endpoints) {

    /** The coupons server is at the game's base URL, the betting server under its betting/. */
    class Endpoints(val baseCouponsUrl: String, val baseBettingUrl: String)

    companion object {
        private val current by lazy {
            val baseUrl = checkNotNull(ConfigRepositoryProvider.createConfigRepository().get().getYesNoApp()?.baseUrl) {
                "the config names no Yes/No game server (yesNoApp.baseUrl)"
            }
            ApiConfig(Endpoints(baseUrl, baseUrl + "betting/"))
        }

        @JvmStatic
        fun config(): ApiConfig = current
    }
}
