package com.tormebex.virtualwaitingroom.data.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * requestId, queueNumber and token may be null; the two counters are never null.
 */
internal data class QueueCheckResponse(
    @JsonField("requestId")
    val requestId: String?,
    @JsonField("servingCounter")
    val servingCounter: Int,
    @JsonField("queueNumber")
    val queueNumber: Int?,
    @JsonField("waitingNumber")
    val waitingNumber: Int,
    @JsonField("token")
    val token: String?
)
