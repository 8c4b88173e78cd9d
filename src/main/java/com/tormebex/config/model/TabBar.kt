package com.tormebex.config.model

import com.google.gson.annotations.SerializedName as b_2

data class TabBar constructor(
    @b_2("baseUrl") val baseUrl: String,
    @b_2("viewConfigEndpoint") val viewConfigEndpoint: String
) {

    /**
     * Holds defaults only; no build(), so callers pass fields to TabBar.
     */
    class TabBarConfigBuilder {
        var baseUrl: String = ""
        var viewConfigEndpoint: String = ""
    }
}
