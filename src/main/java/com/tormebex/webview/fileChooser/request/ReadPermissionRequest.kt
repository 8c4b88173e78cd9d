/*
 * Gates the upload flow on media read permission and asks for it when it is missing.
 * requestReadPermission returns true only if MediaPermissionChecker already reports the permission
 * as granted. Otherwise it either shows a DalbeRixPermissionDialog or launches the system
 * permission request, and returns false. The request's outcome goes to
 * StoragePermissionResultHandler. As with FileAttachmentRequest, the launcher is registered on
 * ON_CREATE and unregistered on ON_DESTROY.
 */
package com.tormebex.webview.fileChooser.request

import android.Manifest
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import androidx.activity.result.contract.ActivityResultContracts

import filerequest.ReadPermissionContract

import host.HostActivity

import app.webview.upload.StoragePermissionResultHandler
import permission.MediaPermissionChecker
import dalberix.DalbeRixPermissionDialog

internal class ReadPermissionRequest (
    private val readStoragePermissionChecker: MediaPermissionChecker,
    private val readPermissionCallback: StoragePermissionResultHandler,
    private val registry: ActivityResultRegistry,
) : ReadPermissionContract, DefaultLifecycleObserver {

    private lateinit var launcher: ActivityResultLauncher<Array<String>>

    override fun requestReadPermission(activity: HostActivity): Boolean {
        val isPermissionToRead = if (!readStoragePermissionChecker.isMediaPermissionGranted()) {
            // On Android 13 (TIRAMISU) and later, images and video are checked as well as
            // READ_EXTERNAL_STORAGE; a rationale for any one of them shows the dialog instead of
            // asking.
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (activity.shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_MEDIA_IMAGES
                ) || activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO))
            ) {
                //permission denied before other than select [Don't ask again] option, so show rationale usage
                val dialog = DalbeRixPermissionDialog()
                dialog.show(activity.supportFragmentManager, "PermissionNeededDialogTag")
            } else {
                // On Android 13 and later, image and video access are requested together; older
                // versions ask for READ_EXTERNAL_STORAGE alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher.launch(
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                    )
                } else {
                    launcher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                }
                //permission not asked yet or denied with select [Never ask again] option, so launch the permission request
            }
            // False means the caller must not proceed now, whether a dialog or a request was
            // shown; it does not mean the user refused.
            false
        } else {
            true
        }
        return isPermissionToRead
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Uses a fixed key and the multiple-permissions contract, so the handler receives one
        // result per requested permission.
        launcher = registry.register("ReadPermissionRequestKey", owner, ActivityResultContracts.RequestMultiplePermissions(), readPermissionCallback)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher.unregister()
    }
}
