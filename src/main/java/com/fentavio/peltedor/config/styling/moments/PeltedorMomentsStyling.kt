/*
 * Groups the icon, link CTA and text styling for moments with a flag for user analytics, assembled
 * through a Builder. Each sub-styling defaults to what its own Builder builds with no setters
 * called, and the flag defaults to true. Callers therefore override only the parts they set before
 * build().
 */
package com.fentavio.peltedor.config.styling.moments

import androidx.annotation.Keep

@Keep
data class PeltedorMomentsStyling(
    internal val iconStyling: PeltedorMomentsIconStyling,
    internal var linkCTAStyling: PeltedorMomentsLinkCTAStyling,
    internal var textStyling: PeltedorMomentsTextStyling,
    internal var showMomentsUserAnalytics: Boolean
) {
    @Keep
    class Builder {
        private var iconStyling: PeltedorMomentsIconStyling = PeltedorMomentsIconStyling.Builder().build()
        private var linkCTAStyling: PeltedorMomentsLinkCTAStyling = PeltedorMomentsLinkCTAStyling.Builder().build()
        private var textStyling: PeltedorMomentsTextStyling = PeltedorMomentsTextStyling.Builder().build()
        private var showMomentsUserAnalytics: Boolean = true

        fun setIconStyling(iconStyling: PeltedorMomentsIconStyling) = apply {
            this.iconStyling = iconStyling
        }

        fun setLinkCtaStyling(linkCTAStyling: PeltedorMomentsLinkCTAStyling) = apply {
            this.linkCTAStyling = linkCTAStyling
        }

        fun setTextStylingStyling(styling: PeltedorMomentsTextStyling) = apply {
            this.textStyling = styling
        }

        fun setMomentsUserAnalyticsVisibility(isVisible: Boolean) = apply {
            this.showMomentsUserAnalytics = isVisible
        }

        /**
         * Each call reads the builder's current fields, so one Builder can produce several
         * instances; the sub-styling objects are passed by reference, not copied.
         */
        fun build() = PeltedorMomentsStyling(
            iconStyling = iconStyling,
            linkCTAStyling = linkCTAStyling,
            textStyling = textStyling,
            showMomentsUserAnalytics = showMomentsUserAnalytics
        )
    }
}
