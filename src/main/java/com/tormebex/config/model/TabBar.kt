/*
 * Gson-mapped tab bar URL config; its builder only holds empty-string defaults and has no build
 * method.
 */
package com.tormebex.config.model

import com.google.gson.annotations.SerializedName

data class TabBar constructor(
    @SerializedName("baseUrl") val baseUrl: String,
    @SerializedName("viewConfigEndpoint") val viewConfigEndpoint: String
) {

    class TabBarConfigBuilder {
        var baseUrl: String = ""
        var viewConfigEndpoint: String = ""
    }
}
