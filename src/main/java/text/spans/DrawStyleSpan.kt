/*
 * Text span that applies a DrawStyle to the paint. Fill switches to fill mode, and Stroke sets
 * stroke mode with its width, miter, join and cap, and no path effect.
 */
package text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawing.DrawStyle
import drawing.Fill
import drawing.Stroke

class DrawStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.also { paint ->
            when (val style = this.drawStyle) {
                Fill -> paint.style = Paint.Style.FILL
                is Stroke -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = style.width
                    paint.strokeMiter = style.miter
                    // Join codes 0, 1 and 2 pick miter, round and bevel; any other value falls
                    // back to miter.
                    paint.strokeJoin = when (style.join) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // Cap codes map the same way to butt, round and square, and any other value
                    // defaults to butt.
                    paint.strokeCap = when (style.cap) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    paint.pathEffect = null
                }
            }
        }
    }
}
