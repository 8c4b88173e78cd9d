package base.app.yesno.ui.state

/** What the bet result screen shows: the bet being placed, placed (its stake and id), or why not. */
sealed class BetResultState {
    object Placing : BetResultState()
    data class Placed(val stake: String, val betId: String) : BetResultState()
    object NotPlaced : BetResultState()
    object Retry : BetResultState()
    object Confirmed : BetResultState()
    object Failed : BetResultState()
}
