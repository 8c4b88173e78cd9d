/*
 * Handles the result of the image picking launch for UbScreenshotActivity. A successful result
 * opens an annotation fragment for the picked or captured image, and any other result code closes
 * the activity.
 */
package com.lorrovia.sdk.ixrarex.screenshot

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.lorrovia.sdk.ixrarex.screenshot.annotation.UbAnnotationFragment

internal class ImagePickResultCallback(private val activity: UbScreenshotActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        activity.apply {
            if (result.resultCode == Activity.RESULT_OK) {
                // A data URI comes from the gallery, otherwise the picture was taken with the camera
                result.data?.dataString?.let {
                    showAnnotation(UbAnnotationFragment.newInstance(Uri.parse(it), UbImageSource.GALLERY))
                }
                    ?: cameraFile.value?.let {
                        showAnnotation(
                            UbAnnotationFragment.newInstance(Uri.fromFile(it), UbImageSource.CAMERA)
                        )
                    }
            } else {
                finish()
            }
        }
    }
}
