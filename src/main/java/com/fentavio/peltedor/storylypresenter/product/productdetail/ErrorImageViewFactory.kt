package com.fentavio.peltedor.storylypresenter.product.productdetail

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView as q_2
import com.tormebex.sports.android.R

/** Factory function that creates a [q_2] showing the error icon. */
internal class ErrorImageViewFactory(private val context: Context) : () -> q_2 {

    override fun invoke(): q_2 {
        return q_2(context).apply {
            setImageResource(R.drawable.st_round_error)
            // FIT_XY stretches the icon to the view's bounds, ignoring its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
