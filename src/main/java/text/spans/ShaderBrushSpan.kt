/*
 * Text span that applies an alpha and a brush shader to the paint, reusing the last shader while
 * cachedSize is unchanged. cachedSize must be set from outside before any shader is applied.
 */
package text.spans

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.Pair
import kotlin.math.roundToInt
import ui.geometry.Size

class ShaderBrushSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    var cachedSize: Size = Size.Unspecified
    private var cachedShader: Pair<Size, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        if (!alpha.isNaN()) {
            // The alpha is clamped, then scaled, so 0.5 becomes 127.5 and rounds to 128. NaN
            // leaves the paint's alpha as it was.
            textPaint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        }

        if (cachedSize == Size.Unspecified) {
            return
        }

        // Reuse the previous shader while the size has not changed
        val shader = cachedShader?.takeIf {
            it.first == cachedSize
        }?.second ?: shaderBrush.b()

        textPaint.shader = shader

        cachedShader = cachedSize to shader
    }
}
