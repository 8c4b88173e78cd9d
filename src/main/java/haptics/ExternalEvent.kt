package haptics

/** A haptic feedback that something performs (ViewHapticFeedback gives it through a view). */
interface ExternalEvent {
    fun performHapticFeedback()
}
