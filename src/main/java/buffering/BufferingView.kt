/*
 * Draws a buffering indicator: two circles spin in opposite directions forever, and when the view
 * is large enough three ovals fade in one after another and then out again in a loop. onMeasure
 * sets the square size and the large flag, and onLayout starts the animations. The two listeners
 * pass the fade back and forth between full and zero alpha, and the loop ends after a fade-out
 * once large is false.
 */
package buffering

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.tormebex.sports.android.R
import databinding.BufferingBinding

class BufferingView(context: Context) : FrameLayout(context) {

    /**
     * Set again on every onMeasure; after a fade-out, the ovals fade back in only while this is
     * true.
     */
    var large = false
    lateinit var binding: BufferingBinding
    private var rotationSet: AnimatorSet? = null
    private var fadeSet: AnimatorSet? = null

    /**
     * Paired with fadeOutListener: a finished fade-in always leads to a fade-out, but a finished
     * fade-out leads to a new fade-in only when large.
     */
    val fadeInListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (large) animateFade(1f, fadeOutListener)
        }
    }

    val fadeOutListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator) {
            animateFade(0f, fadeInListener)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_buffering, this)

        // Every oval and circle of the layout is required.
        fun requireImageView(id: Int): ImageView =
            ViewBindings.findChildViewById<ImageView>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        binding = BufferingBinding(
            this,
            requireImageView(R.id.firstOval),
            requireImageView(R.id.innerCircle),
            requireImageView(R.id.outerCircle),
            requireImageView(R.id.secondOval),
            requireImageView(R.id.thirdOval)
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the height is read: a height of 800 px gives a 400 by 400 square, whatever width
        // was offered.
        val size = MeasureSpec.getSize(heightMeasureSpec) / 2
        large = size >= resources.getDimensionPixelSize(R.dimen.tv_progress_size)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val rotationAnimation = AnimatorSet()
        rotationAnimation.playTogether(
            rotationAnimator(binding.outerCircle, 0f, 360f),
            rotationAnimator(binding.innerCircle, 360f, 0f)
        )
        // onLayout can run many times, so a new rotation set starts only when none is running;
        // otherwise the set just built is dropped.
        if (rotationSet?.isStarted != true) {
            rotationAnimation.start()
            rotationSet = rotationAnimation
        }

        // Starts the fade loop once for a large view; a loop already running is left alone.
        if (large && fadeSet?.isStarted != true) animateFade(1f, fadeOutListener)
    }

    fun animateFade(alpha: Float, listener: AnimatorListenerAdapter) {
        // The ovals animate 250 ms each, one after the other, so one pass takes 750 ms; each
        // starts from its current alpha because only the target is given.
        val set = AnimatorSet()
        set.playSequentially(
            alphaAnimator(binding.firstOval, alpha),
            alphaAnimator(binding.secondOval, alpha),
            alphaAnimator(binding.thirdOval, alpha))
        set.addListener(listener)
        set.start()
        fadeSet = set
    }

    companion object {

        fun alphaAnimator(view: ImageView, alpha: Float): ObjectAnimator =
            ObjectAnimator.ofFloat(view, "alpha", alpha).setDuration(250)

        fun rotationAnimator(view: ImageView, from: Float, to: Float): ObjectAnimator =
            ObjectAnimator.ofFloat(view, "rotation", from, to).apply {
                duration = 1500
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }

    }

}
