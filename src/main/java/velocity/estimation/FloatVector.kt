/*
 * Fixed-size float vector, zero-filled at creation; dot loops over this vector's size, so the
 * other vector must be at least as long.
 */
package velocity.estimation

class FloatVector(val size: Int) {
    val values: Array<Float> = Array(size) { 0f }
    fun dot(other: FloatVector): Float {
        var result = 0f
        for (i in 0 until size) {
            result += values[i] * other.values[i]
        }
        return result
    }
}
