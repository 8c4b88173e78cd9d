// Stand-in for the stories SDK: its configuration, with the builder the app uses.
package com.fentavio.peltedor.config

import com.fentavio.peltedor.config.styling.bar.PeltedorBarStyling
import com.fentavio.peltedor.config.styling.group.PeltedorStoryGroupStyling

/** Groups are shown when they carry one of [labels]; no labels shows every group. */
data class PeltedorConfig(
    val labels: Set<String>?,
    val customParameter: String?,
    val storyGroupStyling: PeltedorStoryGroupStyling,
    val barStyling: PeltedorBarStyling,
) {
    class Builder {
        private var labels: Set<String>? = null
        private var customParameter: String? = null
        private var groupStyling = PeltedorStoryGroupStyling.Builder().build()
        private var barStyling = PeltedorBarStyling.Builder().build()

        fun setLabels(labels: Set<String>?) = apply { this.labels = labels }
        fun setCustomParameter(customParameter: String?) = apply { this.customParameter = customParameter }
        fun setStoryGroupStyling(styling: PeltedorStoryGroupStyling) = apply { groupStyling = styling }
        fun setBarStyling(styling: PeltedorBarStyling) = apply { barStyling = styling }
        fun build() = PeltedorConfig(labels, customParameter, groupStyling, barStyling)
    }
}
