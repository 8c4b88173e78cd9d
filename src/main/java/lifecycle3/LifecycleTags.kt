package lifecycle3

import com.tormebex.sports.android.appliaction.lifecycle.AppLifecycleObserver

object LifecycleTags {
    /**
     * Class simple name, resolved once when the object is first accessed.
     */
    private val simpleName = AppLifecycleObserver::class.java.simpleName
}
