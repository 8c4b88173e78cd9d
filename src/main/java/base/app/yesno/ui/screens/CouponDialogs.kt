/*
 * show builds the dialog from the request and applies the caller's setup to the transaction before
 * showing it. The dialog reads its title from its arguments and, on confirm, posts those same
 * arguments to its parent fragment manager.
 */
package base.app.yesno.ui.screens

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import base.app.yesno.ui.state.CouponPickerRequest
import com.tormebex.sports.android.R

/**
 * Asks the player to play the coupon picked; playing it hands the coupon (argCouponId,
 * argCouponName, the questions screen's arguments) to the game's parent screen as the fragment
 * result "yesNoCouponChosen".
 */
object CouponDialogs {

    fun show(fragmentManager: FragmentManager, request: CouponPickerRequest, setup: FragmentTransaction.() -> Unit) {
        when (request) {
            is CouponPickerRequest.Choice -> PlayCouponDialog().apply {
                // Kept in arguments rather than fields, so when the fragment manager recreates the
                // dialog after a configuration change it still has the same coupon.
                arguments = bundleOf("argCouponId" to request.item.couponId, "argCouponName" to request.item.name)
            }.show(fragmentManager.beginTransaction().apply(setup), "yesNoPlayCoupon")
        }
    }

    class PlayCouponDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            // Cancel has no listener, so the dialog just dismisses and no fragment result is set.
            return AlertDialog.Builder(requireContext())
                .setTitle(args.getString("argCouponName"))
                .setMessage(R.string.yesno_play_coupon)
                .setPositiveButton(R.string.yesno_play) { _, _ -> parentFragmentManager.setFragmentResult("yesNoCouponChosen", args) }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }
}
