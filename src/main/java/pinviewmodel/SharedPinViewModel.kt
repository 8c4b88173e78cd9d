package pinviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.tormebex.pin.presentation.model.PinState
import event.Event
import pinaction.PinAction
import pinlogin.PinLoginState
import pinstate.ExternalEvent

/**
 * Shared by the PIN login activity and its verifier fragment: the fragment's actions become the
 * activity's [externalEvent]s, and the login's progress ([pinState]) becomes the fragment's
 * [viewState].
 */
class SharedPinViewModel : ViewModel() {

    val events = MutableLiveData<Event<PinAction>>()

    val pinState = MutableLiveData<PinLoginState>()

    /** A verified PIN logs in; manual login falls back to the default login; "forgotten details" fails to account recovery. */
    val externalEvent: LiveData<ExternalEvent> = MediatorLiveData<ExternalEvent>().apply {
        addSource(events) { event ->
            when (event.getContentIfNotHandled()) {
                PinAction.Verified -> ExternalEvent.StartLogin
                PinAction.ManualLogin -> ExternalEvent.AutoLogin
                PinAction.LoginChangeConfirmed -> ExternalEvent.Failed
                null -> null
            }?.let { value = it }
        }
    }

    val viewState: LiveData<PinStateUpdate?> = pinState.map { state ->
        PinStateUpdate(
            when (state) {
                PinLoginState.Idle -> PinState.PIN_ENTER
                PinLoginState.Started -> PinState.IN_PROGRESS
                PinLoginState.Succeeded -> PinState.SUCCESS
                PinLoginState.Failed -> PinState.FAILED
            }
        )
    }

    class PinStateUpdate(val pinState: PinState)
}
