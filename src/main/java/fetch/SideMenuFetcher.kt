package fetch

/** Fetches a side menu and reports it to [callback]. */
interface SideMenuFetcher<T> {
    fun fetch(callback: FetchCallback<T>)
}
