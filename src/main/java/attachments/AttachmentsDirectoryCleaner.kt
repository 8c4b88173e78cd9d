package attachments

import android.app.Application
import java.io.File

/** Deletes the copies of the files the user attached to web pages (ContentUriCopier's folder). */
class AttachmentsDirectoryCleaner(private val context: Application) {
    fun clear() {
        File(context.externalCacheDir, "attachments").listFiles()?.forEach { it.delete() }
    }
}
