/*
 * Before the first draw, unregisters itself and inserts a Space after every child of a
 * LinearLayout except the last. Each gap gets an even share of the leftover width, capped at
 * maxSpacing. Every child is assumed to be as wide as the first.
 */
package app.util2

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Space
import kotlin.math.min

class SpaceInsertPreDrawListener(
    private val container: LinearLayout,
    private val maxSpacing: Int
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        container.viewTreeObserver.removeOnPreDrawListener(this)
        val realBlocksWidth = container.getChildAt(0).width * container.childCount
        // For example, with width 500 and three children 100 wide, (500 - 300) / 4 = 50 per gap,
        // then limited by maxSpacing.
        val spacingSize = (container.width - realBlocksWidth) / (container.childCount + 1)
        val finalGap = min(spacingSize, maxSpacing)
        for (i in 0 until container.childCount * 2 - 1) {
            if (i % 2 == 1) {
                val space = Space(container.context)
                space.layoutParams = LinearLayout.LayoutParams(finalGap, 1)
                container.addView(space, i)
            }
        }
        return true
    }
}
