package base.app.yesno.ui.screens

import androidx.fragment.app.Fragment

/** The coupon summary screen: the answered coupon's bet and its stake. */
class CouponSummaryFragment : Fragment()
