/*
 * Bundles login preference specs with URL settings, both empty by default.
 */
package app.login.config

import auth.login.PrefSpecs

data class LoginConfiguration(
    val loginPreferences: List<PrefSpecs> = emptyList(),
    val urlConfiguration: UrlConfiguration = UrlConfiguration(),
)
