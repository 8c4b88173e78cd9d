package core.app.yesno.ui.state

/** What a list screen shows: loading, the items, none, or the error that stopped them. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    object Empty : Resource<Nothing>()
    data class Success<out T>(val value: T) : Resource<T>()
    data class Error(val error: Throwable) : Resource<Nothing>()
}

/** The questions screen's state. */
enum class ViewState { Loading, Loaded, Failed }
