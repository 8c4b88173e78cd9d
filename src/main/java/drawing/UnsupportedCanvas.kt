/*
 * Implements Compose's Canvas so that every overridden operation, including drawing, clipping,
 * concat and saveLayer, throws UnsupportedOperationException before reading any argument. The
 * class holds no state, so instances behave identically and nothing is recorded between calls. It
 * only works where a Canvas must exist but none of its methods is ever called, because the first
 * call of any kind ends with the exception.
 */
package drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal class UnsupportedCanvas : Canvas {
    override fun drawLine(start: Offset, end: Offset, paint: Paint) {
        throw UnsupportedOperationException()
    }

    /**
     * Receives rectangle bounds and a paint but ignores them all and throws.
     */
    override fun b(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun drawImageRect(
        image: ImageBitmap,
        srcOffset: IntOffset,
        srcSize: IntSize,
        dstOffset: IntOffset,
        dstSize: IntSize,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    override fun drawImage(image: ImageBitmap, topLeftOffset: Offset, paint: Paint) {
        throw UnsupportedOperationException()
    }

    /**
     * The bounds, both corner radii and the paint are never read, and the call throws straight
     * away.
     */
    override fun f(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }

    override fun g() {
        throw UnsupportedOperationException()
    }

    override fun h() {
        throw UnsupportedOperationException()
    }

    /**
     * The matrix array is not inspected, so its length and contents make no difference to the
     * outcome.
     */
    override fun concat(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun k() {
        throw UnsupportedOperationException()
    }

    override fun drawPath(path: Path, paint: Paint) {
        throw UnsupportedOperationException()
    }

    /**
     * Because saveLayer throws, no layer is ever pushed.
     */
    override fun saveLayer(bounds: Rect, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: ClipOp) {
        throw UnsupportedOperationException()
    }

    override fun clipPath(path: Path, clipOp: ClipOp) {
        throw UnsupportedOperationException()
    }

    override fun p(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }

    override fun q() {
        throw UnsupportedOperationException()
    }

    override fun r() {
        throw UnsupportedOperationException()
    }

    override fun drawCircle(radius: Float, center: Offset, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun u() {
        throw UnsupportedOperationException()
    }

    /**
     * The start and sweep angles are ignored along with the bounds, so any values, even a zero
     * sweep, end in the exception.
     */
    override fun v(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: Paint
    ) {
        throw UnsupportedOperationException()
    }
}
