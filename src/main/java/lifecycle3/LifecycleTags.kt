/*
 * Holds a tag built from the lifecycle observer's simple class name.
 */
package lifecycle3

import com.tormebex.sports.android.appliaction.lifecycle.AppLifecycleObserver

object LifecycleTags {
    val LIFECYCLE_OBSERVER_ID = AppLifecycleObserver::class.java.simpleName
}
