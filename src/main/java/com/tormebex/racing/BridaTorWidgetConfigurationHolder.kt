package com.tormebex.racing

import bridator.BridaTorWidgetConfiguration
import com.tormebex.sports.config.modules.BridaTorWidgetConfigHolder

/** The racing widget's configuration, as BridaTorConfigModule installed it. */
internal val bridaTorWidgetConfiguration: BridaTorWidgetConfiguration
    get() = BridaTorWidgetConfigHolder.configuration ?: throw UninitializedPropertyAccessException(
        "lateinit property bridaTorWidgetConfiguration has not been initialized"
    )
