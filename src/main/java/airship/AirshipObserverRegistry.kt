package airship

import com.tormebex.sports.android.mvp.presenter.PresenterHolder

/**
 * The push SDK as the main screen sees it: inbox badge observers, the named user and the inbox
 * message count.
 */
interface AirshipObserverRegistry {
    fun addObserver(observer: PresenterHolder)

    fun removeObserver(observer: PresenterHolder)

    fun setNamedUser(namedUser: String?)

    val listenerCount: Int
}
