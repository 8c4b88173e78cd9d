/*
 * Reports whether the app may read media on the device, choosing which permissions to check by
 * Android version.
 */
package permission

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

internal class MediaPermissionChecker(context: Application) : PermissionChecker {

    private val context: Context = context

    override fun isMediaPermissionGranted(): Boolean {

        // On API 33 and up, both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted, so images
        // granted with video denied returns false. Older versions check only
        // READ_EXTERNAL_STORAGE.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
            }
            else -> {
                val readMediaExternalStoragePermission =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                readMediaExternalStoragePermission == PackageManager.PERMISSION_GRANTED
            }

        }
    }
}
