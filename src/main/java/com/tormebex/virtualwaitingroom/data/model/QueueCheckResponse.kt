/*
 * Gson maps this queue check reply. requestId, queueNumber and token may be null, while
 * servingCounter and waitingNumber are non-null Ints.
 */
package com.tormebex.virtualwaitingroom.data.model

import com.google.gson.annotations.SerializedName

internal data class QueueCheckResponse(
    @SerializedName("requestId")
    val requestId: String?,
    @SerializedName("servingCounter")
    val servingCounter: Int,
    @SerializedName("queueNumber")
    val queueNumber: Int?,
    @SerializedName("waitingNumber")
    val waitingNumber: Int,
    @SerializedName("token")
    val token: String?
)
