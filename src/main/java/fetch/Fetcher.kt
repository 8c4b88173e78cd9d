package fetch

/** Fetches one item and reports it, or the failure, to [FetchCallback]. */
interface Fetcher<T> {
    suspend fun fetch(observer: FetchCallback<T>)
}
