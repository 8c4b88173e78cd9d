package com.tormebex.racing

import bridator.BridaTorWidgetConfiguration
import com.google.crypto.tink.shaded.protobuf.d1_2

/** The racing widget's configuration, as BridaTorConfigModule installed it. */
internal val bridaTorWidgetConfiguration: BridaTorWidgetConfiguration
    get() = d1_2.a ?: throw UninitializedPropertyAccessException(
        "lateinit property bridaTorWidgetConfiguration has not been initialized"
    )
