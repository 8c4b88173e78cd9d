/*
 * Holds the deposit and register link strings, both empty unless supplied.
 */
package app.account4

data class LinksConfiguration (
        val deposit: String = "",
        val register: String = "")
