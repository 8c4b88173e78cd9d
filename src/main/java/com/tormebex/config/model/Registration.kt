/*
 * Gson-mapped registration config that wraps one Rsp; the builder's default Rsp copies
 * RspConfigBuilder's defaults.
 */
package com.tormebex.config.model

import com.google.gson.annotations.SerializedName

data class Registration constructor(
    @SerializedName("rspRegistration") val rspRegistration: Rsp
) {

    class RegistrationBuilder {
        /**
         * So the default has empty rule lists and a 2000 ms timeout.
         */
        var rspRegistration: Rsp = Rsp.RspConfigBuilder().let {
            Rsp(it.handledUrls, it.interceptedRequests, it.firstDepositFilter, it.firstDepositTimeoutInMs)
        }
    }
}
