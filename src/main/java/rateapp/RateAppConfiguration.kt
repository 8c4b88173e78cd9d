package rateapp

import com.tormebex.util.model.ExposedAction
import platform.PlatformInfo

/**
 * Read only rate app data
 */
data class RateAppConfiguration(
        val isFeatureEnabled: Boolean,
        val showAgainOnUpdates: Boolean,
        val eventsThreshold: Int,
        val minEventInterval: Long,
        val negativeAction: ExposedAction,
        val versionProvider: PlatformInfo
)
