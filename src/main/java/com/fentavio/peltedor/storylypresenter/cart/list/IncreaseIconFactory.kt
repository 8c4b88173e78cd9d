/*
 * Builds the increase button as an image stretched to fill its bounds; unlike the decrease button
 * it starts enabled, and clicks go to a BackClickListener given accountView and 0.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.tormebex.sports.android.R
import listeners.BackClickListener

internal class IncreaseIconFactory(
    private val context: Context,
    private val accountView: AccountView,
) : () -> View {
    override fun invoke(): View {
        return AppCompatImageView(context).apply {
            setImageResource(R.drawable.st_incrase_icon)
            scaleType = ImageView.ScaleType.FIT_XY
            setOnClickListener(BackClickListener(accountView, 0))
        }
    }
}
