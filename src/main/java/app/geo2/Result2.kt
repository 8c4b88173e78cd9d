package app.geo2

sealed class Result2<out R> {
    data class Success<out T>(val data: T) : Result2<T>()
    /**
     * Nothing as the type argument lets Failure stand in for any Result2.
     */
    data class Failure(val throwable: Throwable) : Result2<Nothing>()
}
