/*
 * Connects a WebView file chooser to an activity result. launchFileChooser stores the WebView's
 * ValueCallback in the FileChooserResultHandler and then starts the chooser intent. That handler
 * is also the registered result callback, so it receives the picked content. The launcher exists
 * only from ON_CREATE to ON_DESTROY, so this object has to observe the owner's lifecycle before
 * launchFileChooser is called.
 */
package com.tormebex.webview.fileChooser.request

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import attachments.AttachmentsDirectoryCleaner

import androidx.activity.result.contract.ActivityResultContracts

import filerequest.FileAttachmentContract

import app.webview.upload.FileChooserResultHandler

internal class FileAttachmentRequest(
    private val attachmentsDirectoryCleaner: AttachmentsDirectoryCleaner,
    private val fileAttachmentCallback: FileChooserResultHandler,
    private val registry: ActivityResultRegistry,
) : FileAttachmentContract, DefaultLifecycleObserver {

    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun launchFileChooser(intent: Intent, filePathCallback: ValueCallback<Array<Uri>>) {
        // The callback is stored first so that the handler already holds it when the result comes
        // back.
        fileAttachmentCallback.setFilePathCallback(filePathCallback)
        launcher.launch(intent)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Registered under a fixed key and tied to the owner's lifecycle.
        launcher = registry.register("FileAttachmentRegistryKey", owner, ActivityResultContracts.StartActivityForResult(), fileAttachmentCallback)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Besides unregistering, the attachments directory is cleared when the owner is destroyed.
        launcher.unregister()
        attachmentsDirectoryCleaner.clear()
    }
}
