/*
 * One callback object whose two captured values are read differently by each interface. As a
 * mapping function it turns a permission delegate into a pending permission result. As a result
 * callback it passes a loaded bitmap and its drawable to the image getter. Each cast expects the
 * pair that was built for that entry point.
 */
package app.permissions

import android.graphics.Bitmap
import callback.ResultCallback
import com.android.volley.d_2
import com.urbanairship.permission.Permission
import com.urbanairship.permission.PermissionStatus
import core.Logger
import core.PendingResult
import functions.Mapping
import app.util2.UbImageGetter
import permission.PermissionDelegate
import permission.PermissionRequestResult
import permission.PermissionRequestTask
import permission.PermissionsLocation

/**
 * Shared callback: each interface method reads its own pair of captured values.
 */
class PermissionRequestHandler(
    val first: Any?,
    val second: Any?
) : Mapping.Function, ResultCallback, d_2.b_2 {
    override fun apply(value: Any?): Any? {
        val location = first as PermissionsLocation
        val permission = second as Permission?
        val delegate = value as PermissionDelegate?
        val result = PendingResult<PermissionRequestResult>()
        // Without a delegate, the result is completed at once as not determined, with false.
        if (delegate == null) {
            Logger.error("No delegate for permission %s", permission)
            result.setResult(PermissionRequestResult(PermissionStatus.NOT_DETERMINED, false))
        } else {
            // Otherwise the pending result is stored under the delegate while the map's lock is
            // held, and then a request task is posted to the location's handler. The result is
            // returned still unset.
            synchronized(location.pendingResults) { location.pendingResults.put(delegate, result) }
            location.handler.post(PermissionRequestTask(result, permission, delegate, location))
        }
        return result
    }

    override fun onResult(value: Any?) {
        val getter = first as UbImageGetter
        val drawable = second as UbImageGetter.ImageDrawable
        val bitmap = value as Bitmap
        getter.onImageLoaded.invoke(drawable, bitmap)
    }

    override fun invoke(value: Any?) {
        value as RequestEvent
    }
}
