package feedback2

/**
 * Gives the user a physical feedback, such as a vibration.
 */
interface Feedback {
	fun vibrate(durationMillis: Long)
}
