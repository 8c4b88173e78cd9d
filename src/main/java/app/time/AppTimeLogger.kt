package app.time

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The installed app's version code, read from its package. */
class AppTimeLogger(private val context: Context) : TimeLogger {
    override val versionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
