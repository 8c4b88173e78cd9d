/*
 * Lays out three equal-width bars and, on the first measure, builds two animator sets: an endless
 * scaleY wave lasting 3500 ms per cycle and a 200 ms collapse to zero height. The wave starts by
 * itself only if autoStart is true by then; otherwise callers start waveAnimator or resetAnimator.
 */
package com.tormebex.radio.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.util.TypedValue
import com.tormebex.sports.android.R
import equalizer.EqualizerWaveGenerator
import androidx.core.content.ContextCompat

/**
 * Row of three bars animated like an audio equalizer.
 */
class AnimatedEqualizerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {

    /**
     * Read only during the first onMeasure, so setting it after that does not start the wave.
     */
    var autoStart: Boolean = false
    private var measured = false
    val waveAnimator = AnimatorSet()
    val resetAnimator = AnimatorSet()
    private val bars: Array<View>

    init {
        orientation = LinearLayout.HORIZONTAL
        weightSum = 3f
        bars = Array(3) { index ->
            View(context).also { view ->
                view.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                    // Converts a 1 dp margin on each side to pixels, truncated by toInt; at a
                    // density of 2.625 this gives 2 px.
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics).toInt().let { mr ->
                        rightMargin = mr
                        leftMargin = mr
                    }
                }
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.radio_blue))
            }
        }

        for (bar in bars) {
            addView(bar)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Setup waits for measurement because the wave pivot needs measuredHeight. The flag keeps
        // later measures from rebuilding the animators, so the pivot keeps the height from the
        // first pass.
        if (!measured) {
            setupAnimators(waveAnimator, false, 3500)
            waveAnimator.interpolator = LinearInterpolator()
            if (autoStart) {
                waveAnimator.start()
            }
            setupAnimators(resetAnimator, true, 200)
            measured = true
        }
    }

    private fun setupAnimators(animators: AnimatorSet, reset: Boolean, duration: Int) {
        val animations = List(bars.size) { index ->
            val view = bars[index]
            if (reset) {
                ObjectAnimator.ofFloat(view, "scaleY", 0f)
            } else {
                // Pivoting at the bottom edge makes the bars grow upward from their base; the
                // reset animations keep whatever pivot is already set.
                view.pivotY = view.measuredHeight.toFloat()
                // Bar index selects its own row of scale keyframes, so SCALE_SERIES needs at least
                // as many rows as there are bars.
                ObjectAnimator.ofFloat(view, "scaleY", *EqualizerWaveGenerator.SCALE_SERIES[index]).apply {
                    repeatCount = ObjectAnimator.INFINITE
                }
            }
        }
        animators.playTogether(animations)
        // The set's duration is applied to every child animation, so each bar's keyframe cycle
        // takes the full duration.
        animators.duration = duration.toLong()
    }
}
