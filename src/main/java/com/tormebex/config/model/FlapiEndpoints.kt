/*
 * Gson-mapped holder for one endpoint string, read from the tncEndpoint key.
 */
package com.tormebex.config.model

import com.google.gson.annotations.SerializedName

data class FlapiEndpoints(@SerializedName("tncEndpoint") val tncEndpoint: String) {
    class Builder {
        var tncEndpoint: String = ""
    }
}
