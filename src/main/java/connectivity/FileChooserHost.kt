package connectivity

import webview.filechooser.FileChooserLauncher

/** A view whose web pages may ask for files, through the given launcher. */
interface FileChooserHost {
    fun setFileChooser(launcher: FileChooserLauncher?)
}
