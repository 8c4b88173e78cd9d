/*
 * Models an account fetch outcome: fetched profile, empty, or failed.
 */
package account

sealed class FetchResult {

    data class Fetched(val accountMe: AccountMe) : FetchResult()

    object Empty : FetchResult()

    object Failed : FetchResult()
}
