/*
 * Centred button whose background and text colour switch between two fixed appearances when its
 * appearance property is assigned.
 */
package com.tormebex.yesno.presentation.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.core.yesno.ColorIds
import app.core.yesno.DrawableIds

class MultipleStyleButton : AppCompatButton {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null)
            : super(context, attrs, 0) {
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        gravity = Gravity.CENTER
    }

    /**
     * The initial value does not go through the setter, so until appearance is assigned the button
     * keeps whatever background and text colour it already had.
     */
    var appearance: Appearance = Appearance.PrimaryAppearance
        set(value) {
            field = value
            setBackgroundResource(value.backgroundRes)
            // Resources.getColor with a theme argument exists from API 23; older versions use the
            // single-argument form.
            setTextColor(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    resources.getColor(value.textColorRes, null)
                else
                    resources.getColor(value.textColorRes)
            )
            invalidate()
        }

    /**
     * Pairs a drawable resource for the background with a colour resource for the text.
     */
    sealed class Appearance(
        val backgroundRes: Int,
        val textColorRes: Int
    ) {
        object PrimaryAppearance
            : Appearance(
            DrawableIds.bg_primary_button,
            ColorIds.wh_primary_button_text
        )

        object SecondaryAppearance
            : Appearance(
            DrawableIds.bg_secondary_button,
            ColorIds.wh_primary_button_tint
        )
    }

}
