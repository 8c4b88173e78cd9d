/*
 * Base decoder in which subclasses supply only the primitive reads, and every per-element method
 * forwards to them. Descriptor and index are ignored, so an element is read exactly as the
 * matching plain value. Serializable elements are handed to j_2.a with this decoder cast to l_2,
 * so a concrete subclass must also be an l_2.
 */
package app.serialization2

import kotlinx.serialization.b_2
import kotlinx.serialization.c_2
import kotlinx.serialization.descriptors.e_2
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.p0_2
import kotlinx.serialization.json.internal.j_2
import kotlinx.serialization.json.internal.l_2

abstract class AbstractDecoder : Decoder, CompositeDecoder {

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short
    abstract override fun decodeFloat(): Float

    /**
     * Descriptor and index are not consulted; the next value is read as a plain Float.
     */
    final override fun decodeFloatElement(descriptor: e_2, index: Int): Float = decodeFloat()

    abstract override fun decodeDouble(): Double

    final override fun decodeShortElement(descriptor: p0_2, index: Int): Short = decodeShort()

    abstract override fun decodeBoolean(): Boolean

    final override fun decodeCharElement(descriptor: p0_2, index: Int): Char = decodeChar()

    /**
     * previousValue is ignored. A value is decoded when the deserializer's descriptor returns true
     * from c() or decodeNotNullMark() returns true; otherwise null is returned.
     */
    final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: PluginGeneratedSerialDescriptor,
        index: Int,
        deserializer: c_2<T?>,
        previousValue: T?
    ): T? = if (deserializer.descriptor.c() || decodeNotNullMark()) {
        // The cast throws ClassCastException unless the subclass is an l_2.
        j_2.a(this as l_2, deserializer)
    } else null

    abstract override fun decodeChar(): Char

    final override fun decodeLongElement(descriptor: e_2, index: Int): Long = decodeLong()
    final override fun decodeByteElement(descriptor: p0_2, index: Int): Byte = decodeByte()

    abstract override fun decodeInt(): Int

    final override fun decodeIntElement(descriptor: e_2, index: Int): Int = decodeInt()

    /**
     * previousValue is ignored, so each call decodes a new value with no merging.
     */
    final override fun <T> decodeSerializableElement(
        descriptor: e_2,
        index: Int,
        deserializer: b_2<T>,
        previousValue: T?
    ): T =
        j_2.a(this as l_2, deserializer)

    abstract override fun decodeString(): String

    abstract override fun decodeLong(): Long

    final override fun decodeBooleanElement(descriptor: e_2, index: Int): Boolean = decodeBoolean()
    final override fun decodeStringElement(descriptor: e_2, index: Int): String = decodeString()

    abstract override fun decodeNotNullMark(): Boolean

    /**
     * Reads nothing and returns at once; a Unit value takes no input.
     */
    final override fun decodeUnit() {
        return
    }

    /**
     * Like the other element methods, this simply returns the result of the primitive read.
     */
    final override fun decodeDoubleElement(descriptor: p0_2, index: Int): Double = decodeDouble()
}
