package app.text3

import com.tormebex.common.util.Converter

/**
 * A [Converter] that can also turn a converted value back.
 */
interface ReversibleConverter<F, T> : Converter<F, T> {
    fun revert(value: T): F
}
