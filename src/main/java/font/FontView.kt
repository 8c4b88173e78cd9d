/*
 * A text view that loads fonts through a FontManager, which is built from its context on first
 * use. Each loadFont call wraps the view and the completion lambda in a FontLoadCallback. It then
 * starts a new coroutine that asks the manager to load the font.
 */
package font

import android.content.Context
import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import com.fentavio.peltedor.util.font.FontLoadCallback
import com.fentavio.peltedor.util.font.FontManager
import com.fentavio.peltedor.util.font.FontManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2

internal class FontView @JvmOverloads constructor(
    context: Context
) : AppCompatTextView(context, null) {
    private val fontManager: FontManager by lazy {
        FontManagerFactory.create(context)
    }

    fun loadFont(font: STRFont, onComplete: (Typeface) -> Unit) {
        val manager = fontManager
        val callback = FontLoadCallback(
            fontView = this,
            onComplete = onComplete,
        )
        // Loading runs in its own coroutine scope, off the calling thread
        CoroutineScope(n0_2.b).launch {
            manager.loadFont(font, callback)
        }
    }
}
