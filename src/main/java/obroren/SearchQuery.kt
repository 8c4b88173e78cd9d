/*
 * A search is either empty or a postcode with its text.
 */
package obroren

sealed interface SearchQuery {
    object Empty : SearchQuery

    data class Postcode(
        val postcode: String
    ) : SearchQuery
}
