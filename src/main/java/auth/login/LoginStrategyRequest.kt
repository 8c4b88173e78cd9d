/*
 * Bundles a login's origin, its LoginType and optional untyped starting data, which defaults to
 * null.
 */
package auth.login

data class LoginStrategyRequest(
    val origin: String,
    val loginType: LoginType,
    val initData: Any? = null
)
