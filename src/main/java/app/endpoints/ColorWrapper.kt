/*
 * Wraps an Int color and converts it to and from a hex string through a hand-written serializer
 * whose descriptor lives in the companion object.
 */
package app.endpoints

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

data class ColorWrapper(
    val color: Int
) {

    class ColorWrapperSerializer : KSerializer<ColorWrapper> {
        override fun deserialize(decoder: Decoder): ColorWrapper {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
            // malformed input fails decoding.
            return ColorWrapper(
                Color.parseColor(decoder.decodeString())
            )
        }

        // Writes the color as #AARRGGBB, a form Color.parseColor reads back
        override fun serialize(encoder: Encoder, value: ColorWrapper) {
            encoder.encodeString(String.format("#%08X", value.color))
        }

        /**
         * Returns the companion's single STRING descriptor, so every serializer instance reports
         * the same one.
         */
        override val descriptor: SerialDescriptor
            get() = Companion.descriptor

    }

    companion object {
        val serializer = ColorWrapperSerializer()
        val descriptor = PrimitiveSerialDescriptor(
            "ColorWrapper", PrimitiveKind.STRING
        )
    }
}
