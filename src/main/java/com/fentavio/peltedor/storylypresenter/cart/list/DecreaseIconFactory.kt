/*
 * Builds the decrease button as an image stretched to fill its bounds, starting disabled at 0.3
 * alpha; QuantityProperty enables it at full alpha once the quantity exceeds zero.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.tormebex.sports.android.R
import listeners.DecreaseClickListener

internal class DecreaseIconFactory(
    private val context: Context,
    private val accountView: AccountView,
) : () -> View {
    override fun invoke(): View {
        return AppCompatImageView(context).apply {
            setImageResource(R.drawable.st_decrease_icon)
            scaleType = ImageView.ScaleType.FIT_XY
            isEnabled = false
            alpha = 0.3f
            // Clicks go to a DecreaseClickListener given the shared accountView and 0.
            setOnClickListener(DecreaseClickListener(accountView, 0))
        }
    }
}
