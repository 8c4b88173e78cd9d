package pinlogin

/** The progress of a login after the PIN was verified; Idle when none runs. */
sealed class PinLoginState {
    object Idle : PinLoginState()
    object Started : PinLoginState()
    object Succeeded : PinLoginState()
    object Failed : PinLoginState()
}
