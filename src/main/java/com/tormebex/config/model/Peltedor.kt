package com.tormebex.config.model

import com.google.gson.annotations.SerializedName as b_2

data class Peltedor constructor(
    @b_2("featureEnabled") val featureEnabled: Boolean,
    @b_2("peltedorSegments") val peltedorSegments: Map<String, String>?,
    @b_2("storyUrlsBlockList") val storyUrlsBlockList: List<String>?
) {

    /**
     * Builder defaults are non-null empties, though Peltedor accepts null segments and block list.
     */
    class PeltedorConfigBuilder {
        var featureEnabled: Boolean = false
        var peltedorSegments: Map<String, String> = emptyMap()
        var storyUrlsBlockList: List<String> = emptyList()
    }

}
