/*
 * Three call-to-action choices for coupons, with NONE meaning no action.
 */
package com.tormebex.yesno.domain.model

enum class CouponsCta {
	PLAY_NOW,
	CHEVRON,
	NONE
}
