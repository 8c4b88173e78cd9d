package config.provider

import device.DeviceInfo

/** The installed app, as the smart-update version check reads it. */
interface ConfigSource {
    fun getAppConfig(): DeviceInfo
}
