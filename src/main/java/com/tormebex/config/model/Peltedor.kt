package com.tormebex.config.model

import com.google.gson.annotations.SerializedName

data class Peltedor constructor(
    @SerializedName("featureEnabled") val featureEnabled: Boolean,
    @SerializedName("peltedorSegments") val peltedorSegments: Map<String, String>?,
    @SerializedName("storyUrlsBlockList") val storyUrlsBlockList: List<String>?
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
