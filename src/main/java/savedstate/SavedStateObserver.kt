package savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * [LifecycleEventObserver] implementation that will listen to [Lifecycle.Event.ON_START] and [Lifecycle.Event.ON_STOP] to tell
 * the registry whether saving state is allowed, which is the case while the lifecycle is started.
 * @property owner Registry whose saving state is toggled
 */ 
internal class SavedStateObserver(private val owner: SavedStateRegistry) : LifecycleEventObserver {

    /**
     * Saving is allowed only from ON_START until ON_STOP. Create, resume, pause and destroy events
     * leave the flag as the last start or stop event set it.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> owner.isAllowingSavingState = true
            Lifecycle.Event.ON_STOP -> owner.isAllowingSavingState = false
            // no-op
            else -> {}
        }
    }
}
