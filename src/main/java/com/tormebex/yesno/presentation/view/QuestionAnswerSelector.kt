/*
 * Yes/no selector that inflates its layout, wires click and touch listeners to both answer labels,
 * and shows a progress value as slider position and label fades. Setting progress calls
 * applyProgress, which picks the yes or no arrow by sign and computes a slider offset and two
 * alphas. It then either springs the views to those values or sets them directly, depending on the
 * animation scale. Views are read through a per-instance id cache, and the spring animations are
 * created lazily.
 */
package com.tormebex.yesno.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import locator.ServiceLocator
import com.tormebex.sports.android.R
import app.core.yesno.animation.AnimationScaleProvider
import app.core.yesno.animation.SystemAnimationScaleProvider
import app.core.yesno.ui.selector.AnswerNoClickListener
import app.core.yesno.ui.selector.AnswerNoTouchListener
import app.core.yesno.ui.selector.AnswerYesClickListener
import app.core.yesno.ui.selector.AnswerYesTouchListener
import app.core.yesno.ui.selector.SelectorOutlineProvider
import com.tormebex.yesno.presentation.model.QuestionAnswer
import kotlin.math.min
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class QuestionAnswerSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Taken from ServiceLocator when the view is built; it can be replaced afterwards.
     */
    var listener: OnAnswerListener? = ServiceLocator.get(OnAnswerListener::class.java)

    var progress = 0f
        set(value) {
            field = value
            applyProgress(value)
        }

    init {
        FrameLayout.inflate(context, R.layout.view_question_answer_selector, this)
        // In the layout editor only inflation happens; outline clipping and the answer listeners
        // are set up only at runtime.
        if (!isInEditMode) {
            outlineProvider = SelectorOutlineProvider()
            clipToOutline = true
            clipChildren = false
            with(view(R.id.selector_answerYes) as TextView) {
                setOnClickListener(
                    AnswerYesClickListener(
                        this@QuestionAnswerSelector
                    )
                )
                setOnTouchListener(
                    AnswerYesTouchListener(
                        this@QuestionAnswerSelector
                    )
                )
            }
            with(view(R.id.selector_answerNo) as TextView) {
                setOnClickListener(
                    AnswerNoClickListener(
                        this@QuestionAnswerSelector
                    )
                )
                setOnTouchListener(
                    AnswerNoTouchListener(
                        this@QuestionAnswerSelector
                    )
                )
            }
        }
    }

    private val animationScaleProvider: AnimationScaleProvider by lazy {
        SystemAnimationScaleProvider(context)
    }

    fun applyProgress(progress: Float) {
        // Positive progress uses the yes arrow; zero and negative progress use the no arrow.
        val activeArrow: View = if (progress > 0) {
            view(R.id.selector_answerYesArrow) as ImageView
        } else {
            view(R.id.selector_answerNoArrow) as ImageView
        }
        val halfWidth = activeArrow.width.toFloat()
        // Width minus the slider centre size is integer-divided before the arrow width is
        // subtracted: width 400, centre 80 and arrow 20 give 320 / 2 - 20 = 140.
        val centerTranslationWidth =
            (width - sliderCenterWidth) / 2 - halfWidth
        // Positive progress moves the slider left: progress 0.5 with 140 gives -70, the yes alpha
        // stays 1 and the no alpha drops to 0.5. Progress -1 gives 140, yes alpha 0 and no alpha
        // 1.
        val translation = -progress * centerTranslationWidth
        val answerYesAlpha = min(1f + progress, 1f)
        val answerNoAlpha = min(1f - progress, 1f)

        // with a non-zero animation scale the changes go through the animations, else they are set at once
        if (animationScaleProvider.scale() != 0f) {
            answerYesAnim.animateToFinalPosition(answerYesAlpha)
            answerNoAnim.animateToFinalPosition(answerNoAlpha)
            sliderAnim.animateToFinalPosition(translation)
        } else {
            (view(R.id.selector_slider) as ImageView).translationX = translation
            (view(R.id.selector_answerYes) as TextView).alpha = answerYesAlpha
            (view(R.id.selector_answerNo) as TextView).alpha = answerNoAlpha
        }
    }

    private val sliderCenterWidth by lazy {
        resources.getDimensionPixelSize(
            R.dimen.yesno_selector_slider_center_size
        )
    }

    /**
     * Springs are built on the first animated update and use the cached label and slider views;
     * animateToFinalPosition retargets a running spring instead of restarting it.
     */
    private val answerYesAnim by lazy {
        SpringAnimation(
            view(R.id.selector_answerYes) as TextView,
            DynamicAnimation.ALPHA
        )

    }

    private val answerNoAnim by lazy {
        SpringAnimation(
            view(R.id.selector_answerNo) as TextView,
            DynamicAnimation.ALPHA
        )
    }

    private val sliderAnim by lazy {
        SpringAnimation(
            view(R.id.selector_slider) as ImageView,
            DynamicAnimation.TRANSLATION_X
        )
    }

    // looks a view up once and keeps it, a missing one included
    fun view(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null entry, whether never looked up or not found, triggers findViewById again, so only
        // found views are served from the cache.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    interface OnAnswerListener {
        fun onAnswer(answer: QuestionAnswer)
    }

    private companion object

}
