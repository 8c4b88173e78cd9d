/*
 * A two-state switch drawn straight onto a canvas. It paints a rounded track, the on text at the
 * right, the off text at the left and a round thumb. A click starts a 200 ms animator whose
 * updates store a moving thumb x in thumbPosition, blend the thumb colour and cross-fade the two
 * labels, all read back by onDraw. Setting isChecked clears that position, so the thumb returns to
 * its rest spot. XML attributes can override colours, labels, text size and the starting state,
 * and SavedState keeps the checked flag across state restores.
 */
package com.tormebex.yesno.presentation.view

import android.animation.ArgbEvaluator
import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.tormebex.common.click.ClickWrapper
import com.tormebex.sports.android.R
import com.tormebex.yesno.ui.switcher.SwitchAnimatorListener

class YesNoSwitch @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null
) : View(context, attrs), View.OnClickListener, ValueAnimator.AnimatorUpdateListener {
	
	private val trackPaint = Paint()
	private val textOnPaint = Paint()
	private val textOffPaint = Paint()
	private val thumbPaint = Paint()
	/**
	 * Set true when a click starts the animator, and onClick drops clicks while it stays true;
	 * nothing in this class sets it back to false.
	 */
	@JvmField
	var animating = false
	/**
	 * Only the animated fraction is read; the integer values 1 to 100 themselves are never used.
	 */
	private val animator = ValueAnimator.ofInt(1, 100)
	private val argbEvaluator = ArgbEvaluator()
	private val intEvaluator = IntEvaluator()
	
	var trackColor = ContextCompat.getColor(context, R.color.yesno_color_primary_300)
	var onOffTextSize = context.resources.getDimension(R.dimen.yesno_small_text_size)
	/**
	 * Setting this also updates textColor, the colour the paints really use; a change after init
	 * shows only once isChecked is set again or an animation runs.
	 */
	var onOffTextColor = Color.WHITE
		set(value) {
			field = value
			textColor = value
		}
	private var textColor = onOffTextColor
	var textOn = "Yes"
	var textOff = "No"
	var thumbColorOn = ContextCompat.getColor(context, R.color.yesno_color_secondary_500)
	var thumbColorOff = ContextCompat.getColor(context, R.color.yesno_color_switch_thumb_off)
	
	private val fullyTransparentColor = ContextCompat.getColor(context, R.color.yesno_color_fully_transparent)
	
	/**
	 * If != -1 overrides the default thumb position with the one calculated during animation
	 */
	private var thumbPosition = -1
	
	var isChecked = false
		set(value) {
			field = value
			// Clearing the animated position makes onDraw fall back to the rest position and
			// colour for the new state.
			thumbPosition = -1
			if (value) {
				textOnPaint.color = textColor
				textOffPaint.color = fullyTransparentColor
			} else {
				textOnPaint.color = fullyTransparentColor
				textOffPaint.color = textColor
			}
			invalidate()
		}
	
	init {
		
		if (attrs != null) {
			
			val typedArray = context.obtainStyledAttributes(attrs, R.styleable.YesNoSwitch, 0, 0)
			
			thumbColorOn =
					typedArray.getColor(R.styleable.YesNoSwitch_thumbOnColor, thumbColorOn)
			
			thumbColorOff =
					typedArray.getColor(R.styleable.YesNoSwitch_thumbOffColor, thumbColorOff)
			
			trackColor =
					typedArray.getColor(R.styleable.YesNoSwitch_trackColor, trackColor)
			
			onOffTextColor =
					typedArray.getColor(R.styleable.YesNoSwitch_textColor, onOffTextColor)
			
			textOn =
					typedArray.getText(R.styleable.YesNoSwitch_textOn)?.toString() ?: textOn
			
			textOff =
					typedArray.getText(R.styleable.YesNoSwitch_textOff)?.toString() ?: textOff
			
			// With attributes present the switch starts checked unless the XML says otherwise;
			// without attributes isChecked stays false.
			isChecked =
					typedArray.getBoolean(R.styleable.YesNoSwitch_isChecked, true)
			
			// The attribute is read as a resource id, so it has to reference a dimension resource
			// rather than hold a literal size.
			onOffTextSize =
					resources.getDimension(typedArray.getResourceId(R.styleable.YesNoSwitch_onOffTextSize, R.dimen.yesno_small_text_size))
			
			typedArray.recycle()
		}
		
		trackPaint.style = Paint.Style.FILL
		trackPaint.color = trackColor
		trackPaint.isAntiAlias = true
		
		thumbPaint.style = Paint.Style.FILL
		thumbPaint.isAntiAlias = true
		
		textOnPaint.style = Paint.Style.FILL
		// The label colours are set here as well because the isChecked setter never runs when
		// attrs is null.
		textOnPaint.color = if (isChecked) textColor else fullyTransparentColor
		textOnPaint.isAntiAlias = true
		textOnPaint.textSize = onOffTextSize
		
		textOffPaint.style = Paint.Style.FILL
		textOffPaint.color = if (isChecked) fullyTransparentColor else textColor
		textOffPaint.isAntiAlias = true
		textOffPaint.textSize = onOffTextSize
		
		animator.duration = 200
		animator.repeatMode = ValueAnimator.REVERSE
		animator.addUpdateListener(this)
		animator.addListener(SwitchAnimatorListener(this))
		// This call goes through the override below, so the view's own onClick is also wrapped in
		// ClickWrapper.
		setOnClickListener(this)
	}
	
	private fun evaluateArgb(fraction: Float, startColor: Int, endColor: Int): Int {
		return argbEvaluator.evaluate(fraction, startColor, endColor) as Int
	}
	
	override fun onAnimationUpdate(animator: ValueAnimator) {
		
		// The two labels fade in opposite directions: textNewAlpha goes from transparent to
		// textColor, textPreviousAlpha the reverse.
		val textNewAlpha = evaluateArgb(animator.animatedFraction, fullyTransparentColor, textColor)
		val textPreviousAlpha = evaluateArgb(animator.animatedFraction, textColor, fullyTransparentColor)
		
		// The geometry matches onDraw; for a 200 by 100 view sideMargin is 40, thumbRadius 20,
		// thumbLeft 50 and thumbRight 150.
		val sideMargin = width.toFloat() / 5f
		val thumbRadius = height.toFloat() / 5f
		val thumbMargin = sideMargin + thumbRadius / 2
		val thumbLeft = thumbMargin.toInt()
		val thumbRight = (width.toFloat() - sideMargin - thumbRadius / 2).toInt()
		
		when (isChecked) {
			
			true -> {
				
				// While checked the thumb moves left to right, so a fraction of 0.5 gives 100 in
				// that example; its colour goes from the on colour to the off colour and the on
				// label fades out.
				thumbPosition = intEvaluator.evaluate(animator.animatedFraction, thumbLeft, thumbRight)
				
				textOnPaint.color = textPreviousAlpha
				textOffPaint.color = textNewAlpha
				
				thumbPaint.color = evaluateArgb(animator.animatedFraction, thumbColorOn, thumbColorOff)
			}
			
			else -> {
				
				// The unchecked case is the mirror image: right to left, off colour to on colour,
				// on label fading in.
				thumbPosition = intEvaluator.evaluate(animator.animatedFraction, thumbRight, thumbLeft)
				
				textOnPaint.color = textNewAlpha
				textOffPaint.color = textPreviousAlpha
				
				thumbPaint.color = evaluateArgb(animator.animatedFraction, thumbColorOff, thumbColorOn)
			}
		}
		
		invalidate()
	}
	
	override fun onClick(view: View?) {
		
		if (animating) return
		
		animating = true
		animator.start()
	}
	
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		
		// All sizes scale with the view: for 200 by 100 the track spans x from 0 to 200 and y from
		// 10 to 90, with a corner radius of 40.
		val sideMargin = width.toFloat() / 5f
		val centerY = height / 2
		val ovalWidth = sideMargin
		val ovalHeight = sideMargin
		val trackLeft = 0f
		val trackRight = width * 4 / 5 + sideMargin
		val trackTop = centerY - ovalHeight
		val trackBottom = centerY + ovalHeight
		
		val trackRect = RectF(trackLeft, trackTop, trackRight, trackBottom)
		canvas.drawRoundRect(trackRect, ovalWidth, ovalHeight, trackPaint)
		
		val textOnBoundaries = Rect()
		
		textOnPaint.getTextBounds(textOn, 0, textOn.length, textOnBoundaries)
		
		// The on label is right-aligned at the right margin, and each label's baseline sits half
		// its measured height below the centre line.
		val textOnLeft = width - sideMargin - textOnBoundaries.width()
		val textOnTop = centerY + textOnBoundaries.height() / 2
		
		canvas.drawText(textOn, textOnLeft, textOnTop.toFloat(), textOnPaint)
		
		val textOffBoundaries = Rect()
		
		textOffPaint.getTextBounds(textOff, 0, textOff.length, textOffBoundaries)
		
		val textOffLeft = sideMargin
		val textOffTop = centerY + textOffBoundaries.height() / 2
		
		canvas.drawText(textOff, textOffLeft, textOffTop.toFloat(), textOffPaint)
		
		val thumbRadius = height.toFloat() / 5f
		// A value of -1 means no animated position is stored, so the thumb takes the rest spot and
		// rest colour of the current state; otherwise the animated x and the colour from
		// onAnimationUpdate are used.
		val thumbCenterX = when (thumbPosition) {
			
			-1 -> when (isChecked) {
				
				true -> {
					thumbPaint.color = thumbColorOn
					(sideMargin + thumbRadius / 2)
				}
				
				else -> {
					thumbPaint.color = thumbColorOff
					(width.toFloat() - sideMargin - thumbRadius / 2)
				}
			}
			
			else -> thumbPosition.toFloat()
		}
		
		val thumbCenterY = (height / 2).toFloat()
		val thumbRadiusFloat = (height.toFloat() / 5f)
		
		canvas.drawCircle(thumbCenterX, thumbCenterY, thumbRadiusFloat, thumbPaint)
	}
	
	override fun onRestoreInstanceState(state: Parcelable?) {
		
		if (state !is SavedState) {
			
			super.onRestoreInstanceState(state)
		} else {
			
			super.onRestoreInstanceState(state.superState)
			// Going through the setter restores the label paints and clears any leftover animated
			// position.
			isChecked = (state.checkedState == 1)
		}
	}
	
	override fun onSaveInstanceState(): Parcelable? {
		
		val superState = super.onSaveInstanceState()
		
		val savedState = SavedState(superState)
		savedState.checkedState = if (isChecked) 1 else 0
		
		return savedState
	}
	
	override fun setOnClickListener(listener: OnClickListener?) {
		// Every listener, null included, is passed to ClickWrapper along with this view before it
		// reaches the platform.
		super.setOnClickListener(ClickWrapper(this, listener))
	}
	
	class SavedState : BaseSavedState {
		
		var checkedState = 0
		
		constructor(superState: Parcelable) : super(superState)
		
		/**
		 * The int is read after the superclass state, in the same order that writeToParcel writes
		 * it.
		 */
		private constructor(parcel: Parcel) : super(parcel) {
			checkedState = parcel.readInt()
		}
		
		override fun writeToParcel(out: Parcel, flags: Int) = out.run {
			super.writeToParcel(out, flags)
			writeInt(checkedState)
		}
		
		override fun describeContents() = 0
		
		companion object {
			
			@JvmField
			val CREATOR: Creator<SavedState> = object : Creator<SavedState> {
				
				override fun createFromParcel(parcel: Parcel): SavedState {
					return SavedState(parcel)
				}
				
				override fun newArray(size: Int): Array<out SavedState?> {
					return arrayOfNulls<SavedState?>(size)
				}
			}
		}
	}
}
