/*
 * Reports whether the device has the picture-in-picture system feature, and whether the
 * picture-in-picture app op is allowed for this app's uid and package.
 */
package app.pip

import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

class PipFeatureChecker(
  context: Application,
) : PipFeatureCheck {

  private val context: Context = context

  override fun isPipSupported(): Boolean {
    return context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
  }

  override fun isEnabled(): Boolean {
    val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // checkOpNoThrow returns a mode rather than throwing, and every mode except MODE_ALLOWED
    // counts as not enabled.
    return isPipSupported() && manager.checkOpNoThrow(
      AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
      Process.myUid(),
      context.packageName,
    ) == AppOpsManager.MODE_ALLOWED
  }
}
