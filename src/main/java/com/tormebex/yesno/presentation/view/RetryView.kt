/*
 * A frame layout that inflates the coupons retry layout and, once bound, makes taps on its retry
 * button call the callback's fetchCoupons.
 */
package com.tormebex.yesno.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.tormebex.sports.android.R
import base.app.yesno.ui.listeners.RetryCallback

class RetryView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	
	init {
		inflate(context, R.layout.view_coupons_retry, this)
	}
	
	val viewCache = hashMapOf<Int, View>()
	
	fun bindRetryButton(retryCallback: RetryCallback) {
		val viewId = R.id.yesNoRetry_retryButton
		// The button is found once per id and cached, so later binds reuse it instead of searching
		// the hierarchy again.
		val view = viewCache.getOrPut(viewId) { findViewById<Button>(viewId) }
		(view as Button).setOnClickListener { retryCallback.fetchCoupons() }
	}
	
}
