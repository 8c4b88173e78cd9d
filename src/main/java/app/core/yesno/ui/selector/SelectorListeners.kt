package app.core.yesno.ui.selector

import android.graphics.Outline
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import com.tormebex.yesno.presentation.model.QuestionAnswer
import com.tormebex.yesno.presentation.view.QuestionAnswerSelector

/** A tap on "yes" answers the question shown yes. */
class AnswerYesClickListener(private val selector: QuestionAnswerSelector) : View.OnClickListener {
    override fun onClick(view: View) {
        selector.listener?.onAnswer(QuestionAnswer.YES)
    }
}

/** A tap on "no" answers the question shown no. */
class AnswerNoClickListener(private val selector: QuestionAnswerSelector) : View.OnClickListener {
    override fun onClick(view: View) {
        selector.listener?.onAnswer(QuestionAnswer.NO)
    }
}

/** While "yes" is pressed the slider leans to it, back in the middle when let go; the tap still answers. */
class AnswerYesTouchListener(private val selector: QuestionAnswerSelector) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> selector.progress = 1f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> selector.progress = 0f
        }
        return false
    }
}

/** While "no" is pressed the slider leans to it, back in the middle when let go; the tap still answers. */
class AnswerNoTouchListener(private val selector: QuestionAnswerSelector) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> selector.progress = -1f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> selector.progress = 0f
        }
        return false
    }
}

/** The selector's pill shape: a rounded rectangle with half-height corners. */
class SelectorOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
    }
}
