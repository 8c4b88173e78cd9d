package app.modules.yesno.presentation

import androidx.lifecycle.MutableLiveData
import event.Event

/**
 * The stake posted for the answered coupon: the game's parent screen opens the bet result screen on
 * it ([stakes]), which places the bet (BetResultViewModel) and shows the betting server's answer.
 */
class BetPlacer {
    val stakes = MutableLiveData<Event<String>>()

    fun place(stake: String) {
        stakes.value = Event(stake)
    }
}
