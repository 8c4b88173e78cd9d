/*
 * Records pointer movement into a Compose VelocityTracker's x and y sample buffers, and fits a
 * polynomial of degree up to 2 to points by least squares. addMovement adds every historical
 * position and then the current one, each as a running accumulated position with its uptime, one
 * sample per axis. fitPolynomial orthonormalizes the powers of x into Q with Gram-Schmidt,
 * collects the upper-triangular R, and solves R·c = Qᵀy by back substitution.
 */
package velocity.estimation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.math.min
import kotlin.math.sqrt

fun VelocityTracker.addMovement(event: PointerInputChange) {
    if (event.changedToDownIgnoreConsumed()) {
        // On a fresh down the accumulator restarts at the pointer position and both buffers are
        // emptied with index 0, so no samples from an older gesture remain.
        currentPointerPositionAccumulator = event.position
        xVelocityTracker.samples.fill(null)
        xVelocityTracker.index = 0
        yVelocityTracker.samples.fill(null)
        yVelocityTracker.index = 0
    }
    // A null history counts as empty; only the current position is then recorded.
    val changes = event.historical ?: emptyList()
    val size = changes.size
    var previousPosition: Offset = event.previousPosition
    for (i in 0 until size) {
        val change = changes[i]
        val positionDelta = change.position - previousPosition
        currentPointerPositionAccumulator += positionDelta
        // Each tracker keeps its samples in a ring buffer of 20 entries.
        val xIndex = (xVelocityTracker.index + 1) % 20
        // The index advances before the write: 19 wraps to 0, and after a reset the first sample
        // lands in slot 1.
        xVelocityTracker.index = xIndex
        val xSample = xVelocityTracker.samples[xIndex]
        // An empty slot gets a new DataPoint; a filled one is overwritten in place.
        if (xSample == null) {
            xVelocityTracker.samples[xIndex] = DataPoint(currentPointerPositionAccumulator.x, change.uptimeMillis)
        } else {
            xSample.time = change.uptimeMillis
            xSample.value = currentPointerPositionAccumulator.x
        }
        val yIndex = (yVelocityTracker.index + 1) % 20
        yVelocityTracker.index = yIndex
        val ySample = yVelocityTracker.samples[yIndex]
        if (ySample == null) {
            yVelocityTracker.samples[yIndex] = DataPoint(currentPointerPositionAccumulator.y, change.uptimeMillis)
        } else {
            ySample.time = change.uptimeMillis
            ySample.value = currentPointerPositionAccumulator.y
        }
        previousPosition = change.position
    }
    // previousPosition is now the last historical position, or the event's own previous position
    // when there was no history.
    val positionDelta = event.position - previousPosition
    currentPointerPositionAccumulator += positionDelta
    val xIndex = (xVelocityTracker.index + 1) % 20
    xVelocityTracker.index = xIndex
    val xSample = xVelocityTracker.samples[xIndex]
    if (xSample == null) {
        xVelocityTracker.samples[xIndex] = DataPoint(currentPointerPositionAccumulator.x, event.uptimeMillis)
    } else {
        xSample.time = event.uptimeMillis
        xSample.value = currentPointerPositionAccumulator.x
    }
    val yIndex = (yVelocityTracker.index + 1) % 20
    yVelocityTracker.index = yIndex
    val ySample = yVelocityTracker.samples[yIndex]
    if (ySample == null) {
        yVelocityTracker.samples[yIndex] = DataPoint(currentPointerPositionAccumulator.y, event.uptimeMillis)
    } else {
        ySample.time = event.uptimeMillis
        ySample.value = currentPointerPositionAccumulator.y
    }
}

/**
 * Always returns three coefficients c0, c1, c2 for y ≈ c0 + c1·x + c2·x², with the higher ones
 * left at 0 when the degree is lower; e.g. points (0,1) and (1,3) give [1, 2, 0].
 */
fun fitPolynomial(x: ArrayList<Number>, y: ArrayList<Number>): ArrayList<Float> {
    require(x.size == y.size) { "x and y must be the same length" }
    require(!x.isEmpty()) { "At least one point must be provided" }
    // One point gives degree 0, two give degree 1, three or more give degree 2.
    val degree = min(2, x.size - 1)
    val result = ArrayList<Float>(3)
    for (i in 0 until 3) {
        result.add(0.0.toFloat())
    }
    val numPoints: Int = x.size
    // Row i holds each point's x to the power i; x = 2 gives 1, 2, 4.
    val xMatrix: Matrix = Matrix(degree + 1, numPoints)
    for (xi in 0 until numPoints) {
        // go through each power (row)
        xMatrix.set(1.0f, 0, xi)
        for (i in 1..degree) {
            val prev = xMatrix[i - 1, xi]
            xMatrix.set((prev * x[xi].toFloat()), i, xi)
        }
    }
    val qMatrix: Matrix = Matrix(degree + 1, numPoints)
    val rMatrix: Matrix = Matrix(degree + 1, degree + 1)
    for (i in 0..degree) {
        // Get the ith row in xMatrix into the ith row in qMatrix.
        for (ci in 0 until numPoints) {
            qMatrix.set(xMatrix[i, ci], i, ci)
        }
        // Orthogonalize the ith row against all rows above.
        for (qi in 0 until i) {
            // Earlier Q rows are already unit length, so this is row i's component along row qi,
            // which the next loop removes.
            val qiDotQi = qMatrix.rows[i].dot(qMatrix.rows[qi])
            for (ci in 0 until numPoints) {
                qMatrix.set(qMatrix[i, ci] - qMatrix[qi, ci] * qiDotQi, i, ci)
            }
        }
        // Normalize qi.
        val vNorm = sqrt(qMatrix.rows[i].dot(qMatrix.rows[i]))
        // Happens when a power row depends on lower ones, e.g. two points sharing one x value.
        if (vNorm < 1.0E-6) {
            throw IllegalArgumentException(
                "Vectors are linearly dependent or zero so no solution. TODO(jdoe), actually determine what this means"
            )
        }
        val mltFactor = (1.0f / vNorm)
        for (ci in 0 until numPoints) {
            qMatrix.set(qMatrix[i, ci] * mltFactor, i, ci)
        }
        // Calculate the rMatrix.
        for (j in 0..degree) {
            // Entries below the diagonal are zero.
            if (j < i) {
                rMatrix.set(0f, i, j)
                continue
            }
            rMatrix.set(qMatrix.rows[i].dot(xMatrix.rows[j]), i, j)
        }
    }
    // Now multiply out to determine the resulting vector.
    // Matrix (M + 1)x(M + 1) · Vector (M + 1) = Vector (M + 1)
    val bVector = FloatVector(numPoints)
    for (i in bVector.values.indices) {
        bVector.values[i] = 1.0F * y[i].toFloat()
    }
    var i: Int = degree
    while (i >= 0) {
        result[i] = qMatrix.rows[i].dot(bVector)
        var j: Int = degree
        while (j > i) {
            result[i] -= (rMatrix[i, j] * result[j])
            j--
        }
        // Up to rounding, the diagonal equals the norm checked above, so it is at least about
        // 1e-6.
        result[i] /= rMatrix[i, i]
        i--
    }
    return result
}
