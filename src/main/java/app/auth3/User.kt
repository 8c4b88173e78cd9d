/*
 * All fields default, so User() has an empty name, keepMeLoggedIn false and a null accountId.
 */
package app.auth3

data class User(
    val name: String = "",
    val keepMeLoggedIn: Boolean = false,
    val accountId: String? = null
)
