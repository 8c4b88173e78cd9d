/*
 * Implements Feedback by firing one vibration of the requested length at the device's default
 * amplitude.
 */
package feedback2

import android.annotation.SuppressLint
import android.os.VibrationEffect
import android.os.Vibrator

internal class VibratorFeedback(
		private val vibrator: Vibrator
) : Feedback {

	@SuppressLint("MissingPermission")
	override fun vibrate(durationMillis: Long) {
		vibrator.vibrate(VibrationEffect.createOneShot(
				durationMillis,
				VibrationEffect.DEFAULT_AMPLITUDE
		))
	}
}
