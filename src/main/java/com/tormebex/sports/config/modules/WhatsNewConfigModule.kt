/*
 * Reads the What's new string array from resources and publishes it through the shared
 * WhatsNewHolder, one WhatsNewFeature per string, all under the default kind.
 */
package com.tormebex.sports.config.modules

import android.content.res.Resources
import com.tormebex.sports.android.R
import appconfig.ConfigProvider
import whatsnewholder.WhatsNewData
import whatsnewholder.WhatsNewHolder
import whatsnewmodel.WhatsNewFeature
import whatsnewmodel.WhatsNewItemGroup

/**
 * Config module that makes available the list of What's new messages.
 */
class WhatsNewConfigModule(val resources: Resources) : ModuleInstaller {
  override fun install(configProvider: ConfigProvider) {
    // Replaces whatever the holder held before; configProvider is not read here.
    WhatsNewHolder.value = WhatsNewData(
        features = resources.getStringArray(R.array.whats_new).map { WhatsNewFeature(it) },
        kind = WhatsNewItemGroup.Kind.DEFAULT
    )
  }
}
