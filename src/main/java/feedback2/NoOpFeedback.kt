package feedback2

/**
 * Feedback for devices without a usable vibrator: does nothing.
 */
object NoOpFeedback : Feedback {
	override fun vibrate(durationMillis: Long) {
	}
}
