package app.modules.yesno.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event

/**
 * The game in its host activity: opened and closed by events; when the game's screens post a bet
 * placed event, the stake in [betRequest] goes to the bet result screen, which places it.
 */
class YesNoViewModel : ViewModel() {
    val openEvent = MutableLiveData<Event<Unit>>()
    val closeEvent = MutableLiveData<Event<Unit>>()
    var isOpen = false

    /** The stake entered for the answered coupon. */
    var betRequest = ""

    val betPlacer = BetPlacer()

    private val closeRequests = MutableLiveData<Event<Unit>>()
    private val betsPlaced = MutableLiveData<Event<Unit>>()
    private val sessionsExpired = MutableLiveData<Event<Unit>>()

    /** The game's screens ask the host to close the game. */
    fun closeEvents() = closeRequests

    /** The game's screens ask the host to place the bet. */
    fun betPlacedEvents() = betsPlaced

    /** The game's screens tell the host the user must sign in again. */
    fun sessionExpiredEvents() = sessionsExpired
}
