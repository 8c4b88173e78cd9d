package brivenex

import android.os.Build
import buildinfo.VersionProvider

/** The running OS version, as the dropped-OS-support check reads it. */
object SupportConstants {
    val buildVersionProvider: VersionProvider = VersionProvider { Build.VERSION.SDK_INT }
}
