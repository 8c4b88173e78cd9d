/*
 * A LoginResult whose only content is a UserDetails value.
 */
package auth.login

data class UserResult(
    val userDetails: UserDetails
) : LoginResult
