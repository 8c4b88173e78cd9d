package device

import appcontext.AppContextHolder
import config.provider.ConfigSource

/** The installed app's version name, as the package manager reports it. */
class DeviceInfo(val versionName: String) {
    companion object {
        /** The running app, read when asked. */
        @JvmField
        val current: ConfigSource = object : ConfigSource {
            override fun getAppConfig(): DeviceInfo {
                val context = AppContextHolder.context
                return DeviceInfo(context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty())
            }
        }
    }
}
