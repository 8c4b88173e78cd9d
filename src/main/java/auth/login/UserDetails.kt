/*
 * Holds a login's tgt, castgc and username strings, each defaulting to empty rather than null.
 */
package auth.login

data class UserDetails(
    val tgt: String = "",
    val castgc: String = "",
    val username: String = ""
)
