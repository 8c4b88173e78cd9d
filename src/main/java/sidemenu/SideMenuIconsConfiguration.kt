package sidemenu

import app.deeplink2.AuthorizationRequiredMapper

/** Where the side menu's item icons are fetched from, and how login-only actions are wrapped. */
data class SideMenuIconsConfiguration(
    val baseUrl: String?,
    val extension: String?,
    val actionTransformer: AuthorizationRequiredMapper,
)
