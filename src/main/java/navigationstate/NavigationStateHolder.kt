package navigationstate

import com.tormebex.sports.android.registration.model.ObSessionSyncStatus
import observable.ObservableValue

/** Whether the web page's betting session is synced with the app's login (set by the main screen). */
object NavigationStateHolder {
    @JvmStatic
    val navigationState: ObservableValue<ObSessionSyncStatus> = ObservableValue(ObSessionSyncStatus.SESSION_NOT_SYNCED)
}
