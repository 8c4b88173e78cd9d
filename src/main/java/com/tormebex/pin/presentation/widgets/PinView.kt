/*
 * Combines a switching text label with an AnimatedPinInput and drives its animations through one
 * animate call. The constructor inflates the layout, reads the vibration attributes, sets up
 * haptics and shows the enter-PIN message, so the layout must contain pinInput and pinInputLabel.
 * Callers set pinInputListener, which is passed straight to the inner input, then call animate for
 * success, error, shake, clear or redisplay, and setPinInputLabel to change the message.
 */
package com.tormebex.pin.presentation.widgets

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextSwitcher
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import appcontext.AppContextHolder as AppContext
import com.airbnb.lottie.LottieAnimationView
import com.tormebex.pin.presentation.model.PinInputMessage
import com.tormebex.sports.android.R
import feedback2.Feedback
import feedback2.NoOpFeedback
import feedback2.VibratorFeedback
import haptics.HapticFeedback

class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val haptics: HapticFeedback
    private var vibrationDuration: Int
    private val vibrationEnabled: Boolean

    internal val pinInput: AnimatedPinInput
    private val label: TextSwitcher
    internal val pinInputLabel: TextSwitcher get() = label

    enum class AnimationType {
        SUCCESS,
        ERROR,
        INPUT_SHAKE,
        CLEAR_INPUT,
        SHOW_PIN,
    }

    init {
        // Construction throws unless the app holds the VIBRATE permission, checked against the
        // application context.
        val vibratorService = AppContext.context.getSystemService(Context.VIBRATOR_SERVICE)
        if (ContextCompat.checkSelfPermission(AppContext.context, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            throw RuntimeException("Vibrator unavailable - Manifest.permission.VIBRATE permission not granted")
        }
        // fall back to a no-op feedback when the device has no usable vibrator
        val feedback: Feedback = if (vibratorService is Vibrator && vibratorService.hasVibrator()) {
            VibratorFeedback(vibratorService)
        } else {
            NoOpFeedback
        }
        haptics = HapticFeedback(feedback)
        // Default used until the styled attribute below is read, which also falls back to 500.
        vibrationDuration = 500

        val view = inflate(context, R.layout.view_pin_input, this)

        pinInput = view.findViewById(R.id.pinInput)
        label = view.findViewById(R.id.pinInputLabel)

        // The typed array is recycled right after the two values are read; vibration stays off
        // unless pinVibrate is set to true.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewFinder)

        vibrationEnabled = typedArray.getBoolean(R.styleable.ViewFinder_pinVibrate, false)
        vibrationDuration = typedArray.getInt(R.styleable.ViewFinder_pinVibrateDuration, 500)

        typedArray.recycle()

        // The factory must be set before setText so the switcher has views to show text in; the
        // slide animations play on each text change.
        label.setFactory(TextViewFactory(context))
        label.inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        label.outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)

        setPinInputLabel(PinInputMessage.PIN_ENTER)
    }

    var pinInputListener: PinInputListener
        get() = pinInput.pinInputListener
        set(value) {
            pinInput.pinInputListener = value
        }

    /**
     * onAnimationEnd is called for SUCCESS, ERROR and INPUT_SHAKE when their animation finishes;
     * CLEAR_INPUT and SHOW_PIN never call it.
     */
    fun animate(animation: AnimationType, onAnimationEnd: () -> Unit = {}) {
        this.pinInput.run {
            when (animation) {
                AnimationType.SUCCESS -> playResultAnimation(this.checkDrawable) {
                    onAnimationEnd.invoke()
                }

                AnimationType.ERROR -> playResultAnimation(this.errorDrawable) {
                    onAnimationEnd.invoke()
                }

                AnimationType.INPUT_SHAKE -> {
                    val inputShake = AnimationUtils.loadAnimation(
                        this@PinView.context,
                        R.anim.shake
                    )
                    inputShake.setAnimationListener(
                        ShakeAnimationListener(onAnimationEnd)
                    )
                    // Vibration starts together with the shake, for vibrationDuration, only when
                    // enabled through the attribute.
                    if (vibrationEnabled) {
                        haptics.feedback.vibrate(vibrationDuration.toLong())
                    }
                    // This startAnimation belongs to the input, so only the dots and result view
                    // shake, not the label.
                    startAnimation(inputShake)
                }

                // Resets without going through the pin setter: every dot plays backward from its
                // filled frame, then the index and stored value are cleared directly and the
                // listener is told the pin is now empty.
                AnimationType.CLEAR_INPUT -> {
                    this.resultAnimation.isVisible = false
                    this.dotContainer.isVisible = true
                    for (dotView in this.dotContainer.children) {
                        (dotView as LottieAnimationView).run {
                            progress = 1f
                            speed = -1f
                            this.playAnimation()
                        }
                    }
                    currentDotIndex = 0
                    this.currentPin = ""
                    this.pinInputListener.onPinChanged(this.pin)
                }

                AnimationType.SHOW_PIN -> {
                    this.resultAnimation.isVisible = false
                    this.dotContainer.isVisible = true
                }
            }
        }
    }

    /**
     * Each PinInputMessage value maps to a string resource; because the when is an expression, any
     * new enum value must be added here to compile.
     */
    fun setPinInputLabel(message: PinInputMessage) {
        val messageTextResId = when (message) {
            PinInputMessage.PIN_ENTER -> R.string.pin_enter_your_pin_number
            PinInputMessage.PIN_RE_ENTER -> R.string.pin_re_enter_your_pin_number
            PinInputMessage.PIN_INCORRECT_TRY_AGAIN -> R.string.pin_incorrect_try_again
            PinInputMessage.PIN_INCORRECT_MANUAL_LOGIN -> R.string.pin_login_attempt_unsuccessful
            PinInputMessage.PIN_LOGGING_IN -> R.string.pin_logging_in
            PinInputMessage.PIN_NO_MATCH -> R.string.pin_no_match
            PinInputMessage.PIN_SETTLED -> R.string.pin_settled
            PinInputMessage.PIN_SETUP_FAILURE -> R.string.pin_setup_failure
            PinInputMessage.PIN_SUCCESS -> R.string.pin_ok
        }

        label.setText(context.getString(messageTextResId))
        label.isVisible = true
    }

    /**
     * Adapts the view animation callback to a plain function, forwarding only the end event.
     */
    private class ShakeAnimationListener(
        private val onAnimationEnd: () -> Unit
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {
            // no-op
        }

        override fun onAnimationEnd(animation: Animation?) {
            onAnimationEnd.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {
            // no-op
        }
    }

    /**
     * Being a fun interface, a Kotlin lambda can be assigned to pinInputListener directly.
     */
    fun interface PinInputListener {
        fun onPinChanged(pinValue: String)
    }

    /**
     * Default listener of AnimatedPinInput, so pin changes made before a real listener is set are
     * dropped without a null check.
     */
    object NoOpPinInputListener : PinInputListener {
        override fun onPinChanged(pinValue: String) {
            // no-op
        }
    }
}
