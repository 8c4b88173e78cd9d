package equalizer

/**
 * The scaleY keyframes of the equalizer's three bars, one series a bar, out of step so that the
 * bars rise and fall at different times.
 */
object EqualizerWaveGenerator {
    val SCALE_SERIES: Array<FloatArray> = arrayOf(
        floatArrayOf(0.2f, 0.8f, 0.4f, 1f, 0.3f, 0.7f, 0.2f),
        floatArrayOf(0.9f, 0.3f, 1f, 0.5f, 0.8f, 0.2f, 0.9f),
        floatArrayOf(0.5f, 1f, 0.2f, 0.7f, 0.4f, 1f, 0.5f),
    )
}
