package com.fentavio.peltedor.storylypresenter.cart.sheet

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.sheet.success.CartBottomSheet
import app.sheet.success.SheetClickListener
import com.tormebex.sports.android.R

/**
 * Lambda factory that creates and configures the sheet’s close button.
 *
 * Captures the [Context] for view creation and the parent [CartBottomSheet]
 * for the button's [SheetClickListener].
 */
internal class CloseButtonFactory(
    private val context: Context,
    private val sheet: CartBottomSheet
) : () -> AppCompatImageView {

    /**
     * Constructs and returns a styled [AppCompatImageView] whose clicks are
     * handled by a [SheetClickListener] bound to the [sheet].
     */
    override fun invoke(): AppCompatImageView = AppCompatImageView(context).apply {
        // CENTER_CROP fills the view and trims whatever overflows, rather than stretching the
        // drawable.
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageResource(R.drawable.st_dismiss)
        // Every click goes to a SheetClickListener bound to this sheet, so the button closes over
        // the sheet for its whole life.
        setOnClickListener(SheetClickListener(sheet, 0))
    }
}
