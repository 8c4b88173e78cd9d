/*
 * Holds the link text color for moments CTAs; the Builder starts from a preset color, so build()
 * without setLinkTextColor still returns a complete styling.
 */
package com.fentavio.peltedor.config.styling.moments

import androidx.annotation.Keep

import com.fentavio.peltedor.config.styling.a_2

@Keep
data class PeltedorMomentsLinkCTAStyling(
    internal val linkTextColor: Int
) {
    @Keep
    class Builder {
        private var linkTextColor: Int = a_2.COLOR_AD27FF.e()

        fun setLinkTextColor(color: Int) = apply {
            this.linkTextColor = color
        }

        fun build() = PeltedorMomentsLinkCTAStyling(
            linkTextColor = linkTextColor
        )
    }
}
