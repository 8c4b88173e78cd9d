package fetch

/** Receives the result of one fetch. */
interface FetchCallback<T> {
    fun onSuccess(item: T)
    fun onError()
}
