/*
 * Describes a failed login; every field defaults to null, so any subset may be given.
 */
package auth.login

data class LoginError(
    val code: String? = null,
    val throwable: Throwable? = null,
    val cause: String? = null,
    val data: Any? = null
)
