package observable

import player.state.PlaybackState

/**
 * What the live TV plays: Idle until a channel starts.
 */
class BettingTvObservable : Observable<PlaybackState> by ObservableValue<PlaybackState>(PlaybackState.Idle)
