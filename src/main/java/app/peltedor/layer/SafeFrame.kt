/*
 * Holds the safe area's size and position pairs, with named getters for each element.
 */
package app.peltedor.layer

data class SafeFrame(val size: Pair<Float, Float>, val position: Pair<Float, Float>) {

    val width: Float
        get() = size.first

    val height: Float
        get() = size.second

    val x: Float
        get() = position.first

    val y: Float
        get() = position.second
}
