package animator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewAnimator

/**
 * Shows one child at a time: the content or the retry screen. Each child's [ChildLayoutParams]
 * tells which it is; the ids, when set, name them directly.
 */
open class StateViewAnimator(context: Context, attrs: AttributeSet?) : ViewAnimator(context, attrs) {

    var contentChildId: Int = View.NO_ID
    var contentChildIndex: Int = -1
    var retryChildId: Int = View.NO_ID
    var retryChildIndex: Int = -1

    /** True while the content child is the one shown. */
    val isContentShown: Boolean
        get() = contentChildIndex != -1 && displayedChild == contentChildIndex

    /** The index of the child with [id]: [index] when it still holds it, else -1 when none does. */
    fun resolveChildIndex(id: Int, index: Int): Int {
        if (id == View.NO_ID || id == 0) return -1
        if (index in 0 until childCount && getChildAt(index).id == id) return index
        return (0 until childCount).firstOrNull { getChildAt(it).id == id } ?: -1
    }

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams = ChildLayoutParams(STATE_NONE)

    override fun generateLayoutParams(attrs: AttributeSet): FrameLayout.LayoutParams = ChildLayoutParams(context, attrs)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams = ChildLayoutParams(STATE_NONE)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is ChildLayoutParams

    /** [state]: 0 the content, 1 the retry screen, other values neither. */
    open class ChildLayoutParams : FrameLayout.LayoutParams {
        val state: Int

        constructor(state: Int) : super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            this.state = state
        }

        constructor(width: Int, height: Int) : super(width, height) {
            state = STATE_NONE
        }

        /** Width, height and gravity from the child's XML attributes. */
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            state = STATE_NONE
        }

        val isContent: Boolean get() = state == 0
        val isRetry: Boolean get() = state == 1
    }

    private companion object {
        const val STATE_NONE = -1
    }
}
