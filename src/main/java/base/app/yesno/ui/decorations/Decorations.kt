package base.app.yesno.ui.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps [header] above the list: the first row starts below it, and it stays while the list scrolls. */
class StickyHeaderDecoration(private val orientation: Int, private val header: View) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = header.height
        }
    }
}

/** Moves [background] with the list; [offset] is how far the list was scrolled when last drawn. */
class BackgroundHelper(private val background: View) : RecyclerView.ItemDecoration() {
    var offset: Float? = null
        private set

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        offset = parent.computeVerticalScrollOffset().toFloat().also { background.translationY = -it }
    }
}
