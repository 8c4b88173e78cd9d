/*
 * Formats one byte as two lowercase hex digits; -1 gives ff.
 */
package com.fentavio.peltedor.util

internal object ByteToHexString: (Byte) -> String {
    override fun invoke(byte: Byte): String {
        return "%02x".format(byte)
    }
}
