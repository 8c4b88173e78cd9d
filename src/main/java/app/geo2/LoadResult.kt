package app.geo2

sealed class LoadResult<out R> {
    data class Success<out T>(val data: T) : LoadResult<T>()
    /**
     * Nothing as the type argument lets Failure stand in for any LoadResult.
     */
    data class Failure(val throwable: Throwable) : LoadResult<Nothing>()
}
